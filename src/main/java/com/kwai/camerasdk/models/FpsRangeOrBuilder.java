/*
 * Carries only MessageOrBuilder's inherited accessors, and declares no typed getters of its own.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface FpsRangeOrBuilder extends MessageOrBuilder {
}
