/*
 * Declares no members of its own, only protobuf's inherited MessageOrBuilder read accessors.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface CameraApiCheckResultOrBuilder extends MessageOrBuilder {
}
