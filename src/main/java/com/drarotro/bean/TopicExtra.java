package com.drarotro.bean;

import com.drarotro.videostudio.bean.EffectSpeedPoint;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Edit state saved as the draft's extra JSON: the format version, the speed curve points and
 * the per-chunk parameters.
 */
public class TopicExtra implements Serializable {
    private String version;
    private List<EffectSpeedPoint> speedPoints;
    private Map<String, Float> chunkParams;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<EffectSpeedPoint> getSpeedPoints() {
        return speedPoints;
    }

    public void setSpeedPoints(List<EffectSpeedPoint> speedPoints) {
        this.speedPoints = speedPoints;
    }

    public Map<String, Float> getChunkParams() {
        return chunkParams;
    }

    public void setChunkParams(Map<String, Float> chunkParams) {
        this.chunkParams = chunkParams;
    }
}
