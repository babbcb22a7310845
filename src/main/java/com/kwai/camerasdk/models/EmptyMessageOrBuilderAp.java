/*
 * A marker type with no members; it only inherits MessageOrBuilder's descriptor-based accessors.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface EmptyMessageOrBuilderAp extends
      MessageOrBuilder {

}
