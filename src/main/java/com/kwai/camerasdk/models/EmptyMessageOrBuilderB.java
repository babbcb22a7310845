/*
 * Adds no typed getters, so fields are reached via the inherited getField calls.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface EmptyMessageOrBuilderB extends
      MessageOrBuilder {

}
