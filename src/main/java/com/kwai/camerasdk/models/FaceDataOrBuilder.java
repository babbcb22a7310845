package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

/**
 * Declares no accessors, like the tree's other OrBuilder interfaces (FpsRangeOrBuilder,
 * TakePictureStatsOrBuilder): FaceData and its builder implement only part of the getters that protoc
 * would list here, so its fields are read through FaceData itself or MessageOrBuilder reflection.
 */
public interface FaceDataOrBuilder extends
      MessageOrBuilder {
}
