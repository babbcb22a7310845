/*
 * Inherits every method from protobuf's MessageOrBuilder, and its own body is empty.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface SdkModelOrBuilder extends MessageOrBuilder {
}
