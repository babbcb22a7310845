/*
 * Defines no members beyond MessageOrBuilder, so access uses its generic reflection methods.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface EmptyMessageOrBuilderE extends
      MessageOrBuilder {

}
