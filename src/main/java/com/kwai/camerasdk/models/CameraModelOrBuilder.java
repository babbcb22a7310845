/*
 * Adds nothing to MessageOrBuilder, so implementers need only protobuf's generic message
 * accessors.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface CameraModelOrBuilder extends MessageOrBuilder {
}
