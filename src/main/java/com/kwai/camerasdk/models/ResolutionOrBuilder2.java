/*
 * Names a MessageOrBuilder subtype with an empty body, adding nothing beyond protobuf's accessors.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface ResolutionOrBuilder2 extends MessageOrBuilder {
}
