package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.List;

/** One asset slot of an MV or Spark template: its id, size, file and where it shows. */
public interface EditorSdk2MvAsset {
    String getRefId();
    String getGroupId();
    String getPicture();
    String getAssetPath();
    int getWidth();
    int getHeight();
    boolean isReplaceable();
    List<EditorSdk2.TimeRange> getVisibleTimeRanges();
    EditorSdk2.TimeRange getClipedRange();
    boolean isRequireClipBody();
    boolean isRequireFacialReco();
    boolean isRequireFaceBlend();
    String getServiceType();
    String getReturnMediaType();
}
