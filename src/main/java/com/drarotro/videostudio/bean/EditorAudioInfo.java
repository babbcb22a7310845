/*
 * Holds an audio clip's float duration and a list of Short wave values, both read and written
 * through plain accessors.
 */
package com.drarotro.videostudio.bean;

import java.util.List;

public class EditorAudioInfo {
    public float duration;
    private List<Short> waveList;

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public List<Short> getWaveList() {
        return waveList;
    }

    public void setWaveList(List<Short> waveList) {
        this.waveList = waveList;
    }


}
