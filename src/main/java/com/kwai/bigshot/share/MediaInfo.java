/*
 * Share payload for a picture or video. The media path and cover path are fixed at construction,
 * while the tags, the m2uExtraInfo string and the goHomeAfterPost flag are set afterwards.
 */
package com.kwai.bigshot.share;

import java.util.List;

public class MediaInfo extends ShareInfo {
    private String path;
    private String coverPath;
    private List<String> tags;
    private String m2uExtraInfo;
    private boolean goHomeAfterPost;

    /**
     * Overwrites ShareInfo's WEB default, so the isPicType and isVideoType checks follow the type
     * passed in here.
     */
    public MediaInfo(String path, String coverPath, Type type) {
        this.path = path;
        this.type = type;
        this.coverPath = coverPath;
    }

    public String getPath() {
        return path;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getM2uExtraInfo() {
        return m2uExtraInfo;
    }

    public void setM2uExtraInfo(String m2uExtraInfo) {
        this.m2uExtraInfo = m2uExtraInfo;
    }

    public boolean isGoHomeAfterPost() {
        return goHomeAfterPost;
    }

    public void setGoHomeAfterPost(boolean goHomeAfterPost) {
        this.goHomeAfterPost = goHomeAfterPost;
    }
}
