/*
 * Extends protobuf's MessageOrBuilder without adding methods, so its contract is purely inherited.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface FaceModelOrBuilder extends MessageOrBuilder {
}
