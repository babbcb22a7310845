/*
 * Has no members, so any field access uses MessageOrBuilder's generic reflection calls.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface EmptyMessageOrBuilderAt extends
      MessageOrBuilder {

}
