/*
 * Declares nothing itself, so only MessageOrBuilder's reflection methods are available to callers.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface EmptyMessageOrBuilderAr extends
      MessageOrBuilder {

}
