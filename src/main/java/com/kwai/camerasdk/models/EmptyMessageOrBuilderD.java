/*
 * Defines no members beyond MessageOrBuilder, so access is by field descriptor alone.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface EmptyMessageOrBuilderD extends
      MessageOrBuilder {

}
