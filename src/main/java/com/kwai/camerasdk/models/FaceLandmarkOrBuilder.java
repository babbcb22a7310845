package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

/**
 * Declares no accessors, like the tree's other OrBuilder interfaces (FpsRangeOrBuilder,
 * TakePictureStatsOrBuilder): FaceLandmark and its builder implement only part of the getters that protoc
 * would list here, so its fields are read through FaceLandmark itself or MessageOrBuilder reflection.
 */
public interface FaceLandmarkOrBuilder extends
      MessageOrBuilder {
}
