/*
 * Adds no typed getters, so fields are read via the inherited getAllFields map.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface ProcessorStatsOrBuilder2 extends
        MessageOrBuilder {
}
