/*
 * Mutable holder behind the EditorSdk2MvAsset interface, where each slot property is a private
 * field with the getter the interface needs and a public setter that fills it. Nothing is checked
 * or copied on the way in. List and range objects are shared with whoever set them, and fields
 * never set stay null, zero or false.
 */
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.List;

/** The asset slots that EditorSdk2MvUtils reads out of a template. */
public class EditorSdk2MvAssetImpl implements EditorSdk2MvAsset {
    private String refId;
    private String groupId;
    private String picture;
    private String assetPath;
    private int width;
    private int height;
    private boolean replaceable;
    /**
     * Holds the caller's list object itself, so later changes to that list show through
     * getVisibleTimeRanges. A slot that was never given ranges returns null.
     */
    private List<EditorSdk2.TimeRange> visibleTimeRanges;
    /**
     * Kept as the same object that was passed to setClipedRange, and null until then.
     */
    private EditorSdk2.TimeRange clipedRange;
    private boolean requireClipBody;
    private boolean requireFacialReco;
    private boolean requireFaceBlend;
    private String serviceType;
    private String returnMediaType;

    public String getRefId() { return refId; }
    public void setRefId(String refId) { this.refId = refId; }
    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getPicture() { return picture; }
    public void setPicture(String picture) { this.picture = picture; }
    public String getAssetPath() { return assetPath; }
    public void setAssetPath(String assetPath) { this.assetPath = assetPath; }
    /**
     * Width and height are returned exactly as set, with no check, so zero or negative sizes pass
     * through.
     */
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public boolean isReplaceable() { return replaceable; }
    public void setIsReplaceable(boolean replaceable) { this.replaceable = replaceable; }
    public List<EditorSdk2.TimeRange> getVisibleTimeRanges() { return visibleTimeRanges; }
    public void setVisibleTimeRanges(List<EditorSdk2.TimeRange> ranges) { this.visibleTimeRanges = ranges; }
    public EditorSdk2.TimeRange getClipedRange() { return clipedRange; }
    public void setClipedRange(EditorSdk2.TimeRange range) { this.clipedRange = range; }
    public boolean isRequireClipBody() { return requireClipBody; }
    public void setRequireClipBody(boolean value) { this.requireClipBody = value; }
    public boolean isRequireFacialReco() { return requireFacialReco; }
    public void setRequireFacialReco(boolean value) { this.requireFacialReco = value; }
    public boolean isRequireFaceBlend() { return requireFaceBlend; }
    public void setRequireFaceBlend(boolean value) { this.requireFaceBlend = value; }
    public String getServiceType() { return serviceType; }
    public void setServiceType(String serviceType) { this.serviceType = serviceType; }
    public String getReturnMediaType() { return returnMediaType; }
    public void setReturnMediaType(String returnMediaType) { this.returnMediaType = returnMediaType; }
}
