/*
 * Contributes no methods, so holders read fields only through MessageOrBuilder's generic
 * accessors.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface EmptyMessageOrBuilderI extends
      MessageOrBuilder {
}
