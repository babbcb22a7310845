/*
 * Adds no methods, so callers use MessageOrBuilder's generic getField and hasField calls.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface CaptureImageStatsOrBuilder extends
      MessageOrBuilder {
}
