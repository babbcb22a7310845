/*
 * An empty extension of MessageOrBuilder, exposing only protobuf's generic descriptor-based field
 * access.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface ModelRecordOrBuilder extends MessageOrBuilder {
}
