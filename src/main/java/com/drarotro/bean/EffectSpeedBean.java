/*
 * Holds an effect's title, subtitle, remark and label, which start as empty strings rather than
 * null, plus a name-to-float parameter map and a list of speed points; the setters store the
 * references they are given.
 */
package com.drarotro.bean;

import com.drarotro.videostudio.bean.EffectSpeedPoint;

import java.util.List;
import java.util.Map;

public class EffectSpeedBean {

    private String title = "";
    private String subtitle = "";
    private String remark = "";
    private String label = "";

    private Map<String,Float> params;
    private List<EffectSpeedPoint> speedPoints;

    public void setParams(Map<String, Float> params) {
        this.params = params;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSpeedPoints(List<EffectSpeedPoint> speedPoints) {
        this.speedPoints = speedPoints;
    }
}
