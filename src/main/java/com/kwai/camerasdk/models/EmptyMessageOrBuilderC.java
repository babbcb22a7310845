/*
 * Adds no typed getters, so inspection relies on the inherited getAllFields and hasField.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface EmptyMessageOrBuilderC extends
      MessageOrBuilder {

}
