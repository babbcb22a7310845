package com.drarotro.VNICore.Model;

import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.VNICore.Time.CMTimeRange;

/** A voice-over recording: its file, the part of it used, and where on the timeline it starts. */
public class RecodeModel {
    private final String filePath;
    private CMTime atTime;
    private CMTimeRange timeRange;

    public RecodeModel(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public CMTime getAtTime() {
        return atTime;
    }

    public void setAtTime(CMTime atTime) {
        this.atTime = atTime;
    }

    public CMTimeRange getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(CMTimeRange timeRange) {
        this.timeRange = timeRange;
    }
}
