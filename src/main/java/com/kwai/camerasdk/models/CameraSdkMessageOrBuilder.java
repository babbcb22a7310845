/*
 * A marker over MessageOrBuilder, declaring no methods beyond the inherited protobuf ones.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface CameraSdkMessageOrBuilder extends MessageOrBuilder {
}
