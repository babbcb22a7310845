/*
 * Has no members, so field reads go through MessageOrBuilder's generic reflection accessors.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageOrBuilder;

public interface TakePictureStatsOrBuilder extends
      MessageOrBuilder {
}
