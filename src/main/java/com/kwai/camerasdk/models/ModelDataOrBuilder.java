/*
 * Declares an empty subtype of MessageOrBuilder, which inherits its generic protobuf read methods.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface ModelDataOrBuilder extends MessageOrBuilder {
}
