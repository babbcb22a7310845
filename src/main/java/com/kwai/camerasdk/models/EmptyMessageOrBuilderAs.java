/*
 * Declares nothing itself, so values come from the inherited descriptor and field lookups.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface EmptyMessageOrBuilderAs extends
      MessageOrBuilder {

}
