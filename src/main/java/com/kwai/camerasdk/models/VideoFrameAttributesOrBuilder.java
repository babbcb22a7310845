package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

/**
 * Declares no accessors, like the tree's other OrBuilder interfaces (FpsRangeOrBuilder,
 * TakePictureStatsOrBuilder): VideoFrameAttributes and its builder implement only part of the getters that protoc
 * would list here, so its fields are read through VideoFrameAttributes itself or MessageOrBuilder reflection.
 */
public interface VideoFrameAttributesOrBuilder extends
      MessageOrBuilder {
}
