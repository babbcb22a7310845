/*
 * Empty extension of MessageOrBuilder, so values are read through getField by descriptor.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface EmptyMessageOrBuilderG extends
      MessageOrBuilder {

}
