/*
 * Declares no accessors, so callers inspect fields through the inherited getField and hasField.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface SessionStatsOrBuilder2 extends
        MessageOrBuilder {
}
