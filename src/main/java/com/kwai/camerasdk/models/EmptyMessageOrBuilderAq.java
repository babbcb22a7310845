/*
 * A marker type with no members; field access goes through the inherited getAllFields.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface EmptyMessageOrBuilderAq extends
      MessageOrBuilder {

}
