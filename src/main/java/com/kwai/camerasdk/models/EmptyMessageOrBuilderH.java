/*
 * Contributes no methods, so holders of this type rely on inherited reflection calls.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface EmptyMessageOrBuilderH extends
      MessageOrBuilder {

}
