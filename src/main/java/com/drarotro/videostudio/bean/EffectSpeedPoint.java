/*
 * Pairs a SpeedModel with a separate float scale and an int index, and lets points be sorted by
 * the model's time. The time and speed getters read through the model, so it must be set before
 * they are called. The scale field is stored on its own and is not the same value that
 * getSpeedScale returns.
 */
package com.drarotro.videostudio.bean;

import com.drarotro.VNICore.Model.SpeedModel;

public class EffectSpeedPoint implements Comparable<EffectSpeedPoint>{
    private SpeedModel timeScaleModel;
    private float scale;
    private int index;

    {
        // Instance initializer, so every new point starts with index 12 until setIndex changes it.
        index = 12;
    }

    public SpeedModel getTimeScaleModel() {
        return timeScaleModel;
    }

    public void setTimeScaleModel(SpeedModel timeScaleModel) {
        this.timeScaleModel = timeScaleModel;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Dereferences timeScaleModel, so this throws NullPointerException if no model was set.
     */
    public double getTime() {
         return timeScaleModel.getTime().getSecond();
    }
    public float getSpeedScale(){
        return  timeScaleModel.getSpeed();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int compareTo(EffectSpeedPoint o) {
        // Orders points by time in seconds, ascending, so a point at 1.5 s sorts before one at 3.0
        // s.
        return Double.compare(this.getTimeScaleModel().getTime().getSecond(), o.getTimeScaleModel().getTime().getSecond());
    }
}
