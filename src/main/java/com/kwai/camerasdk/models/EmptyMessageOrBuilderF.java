/*
 * Empty extension of MessageOrBuilder, so only the inherited descriptor-based accessors exist.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface EmptyMessageOrBuilderF extends
      MessageOrBuilder {

}
