/*
 * An empty interface whose whole contract is protobuf's MessageOrBuilder read accessors.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface CameraCompatibilityResultOrBuilder extends MessageOrBuilder {
}
