/*
 * Adds no methods, so fields are read only through MessageOrBuilder's generic reflection
 * accessors.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface CaptureImageProcessStatsOrBuilder extends
      MessageOrBuilder {
}
