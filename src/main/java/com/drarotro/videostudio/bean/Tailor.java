/*
 * Serializable holder for one trim: start and end trim durations, a total duration, all floats,
 * and the chunk id they apply to. It does no checks, so start, end and duration may be set in any
 * combination.
 */
package com.drarotro.videostudio.bean;

import java.io.Serializable;

public class Tailor implements Serializable {
    //剪切
    private float startTailorDuration;

    /**
     * Paired with startTailorDuration; nothing here enforces an ordering between them.
     */
    private float endTailorDuration;
    private float duration;
    private String chunkId;

    public float getStartTailorDuration() {
        return startTailorDuration;
    }

    public void setStartTailorDuration(float startTailorDuration) {
        this.startTailorDuration = startTailorDuration;
    }

    public float getEndTailorDuration() {
        return endTailorDuration;
    }

    public void setEndTailorDuration(float endTailorDuration) {
        this.endTailorDuration = endTailorDuration;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public String getChunkId() {
        return chunkId;
    }

    public void setChunkId(String chunkId) {
        this.chunkId = chunkId;
    }
}
