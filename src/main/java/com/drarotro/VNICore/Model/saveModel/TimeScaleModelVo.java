/*
 * Persists a speed change as a time position and a speed factor. timeScaleModel turns these into a
 * SpeedModel at that CMTime.
 */
package com.drarotro.VNICore.Model.saveModel;

import com.drarotro.VNICore.Model.SpeedModel;
import com.drarotro.VNICore.Time.CMTime;

import io.realm.RealmObject;

public class TimeScaleModelVo extends RealmObject {
    private CMTimeVo timePosition;
    private float speedScale;

    public CMTimeVo getTimePosition() {
        return timePosition;
    }

    /**
     * The first call keeps the passed object itself. Later calls copy its value and timescale into
     * that same held object, so the original instance stays attached. For example, after setting A
     * and then B, the field still refers to A, but A now holds B's numbers.
     */
    public void setTimePosition(CMTimeVo timePosition) {
        if (this.timePosition == null) {
            this.timePosition = timePosition;
        } else {
            this.timePosition.setValue(timePosition.getValue());
            this.timePosition.setTimeScale(timePosition.getTimeScale());
        }
    }

    public float getSpeedScale() {
        return speedScale;
    }

    public void setSpeedScale(float speedScale) {
        this.speedScale = speedScale;
    }

    public SpeedModel timeScaleModel() {
        CMTime cmTime = this.timePosition.cmTime();
        return new SpeedModel(cmTime,this.speedScale);
    }
}
