/*
 * Adds no typed getters, so fields are read via MessageOrBuilder's getField by descriptor.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface PreviewStatsOrBuilder extends MessageOrBuilder {
}
