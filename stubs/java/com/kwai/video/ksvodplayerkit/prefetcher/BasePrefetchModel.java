/*
 * Stand-in for the Kwai VOD player kit (ksvodplayerkit, the maker's, not served by a registry):
 * one prefetch task's description, the video id and its priority.
 */
package com.kwai.video.ksvodplayerkit.prefetcher;

public abstract class BasePrefetchModel {

    private final String videoId;
    private final int priority;

    protected BasePrefetchModel(String videoId, int priority) {
        this.videoId = videoId;
        this.priority = priority;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getPriority() {
        return priority;
    }
}
