/*
 * Has no members, so readers query fields by descriptor through the inherited methods.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface EmptyMessageOrBuilderAu extends
      MessageOrBuilder {

}
