/*
 * Declares no methods, so implementers answer only to the inherited MessageOrBuilder contract.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface ProtoModelOrBuilder extends MessageOrBuilder {
}
