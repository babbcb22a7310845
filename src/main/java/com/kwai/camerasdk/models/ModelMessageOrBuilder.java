/*
 * Its contract equals protobuf's MessageOrBuilder, since the body declares no members.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface ModelMessageOrBuilder extends MessageOrBuilder {
}
