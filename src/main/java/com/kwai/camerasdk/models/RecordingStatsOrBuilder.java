/*
 * Declares no accessors, so fields come only from the inherited descriptor-based reflection
 * methods.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface RecordingStatsOrBuilder extends MessageOrBuilder {
}
