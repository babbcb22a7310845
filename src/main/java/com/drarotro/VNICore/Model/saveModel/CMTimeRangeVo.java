/*
 * Stores a time range in Realm as two linked CMTimeVo records, one for the start and one for the
 * duration, and rebuilds a CMTimeRange from them on demand. Each instance gets a random UUID
 * string as its primary key when it is constructed.
 */
package com.drarotro.VNICore.Model.saveModel;

import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.VNICore.Time.CMTimeRange;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class CMTimeRangeVo extends RealmObject {

    public String getPriid() {
        return priid;
    }

    public void setPriid(String priid) {
        this.priid = priid;
    }

    @PrimaryKey
    private String priid;
    private CMTimeVo startTime;//开始时间
    private CMTimeVo duration;//持续时间
    public CMTimeRangeVo() {
        // A new UUID per instance keeps primary keys distinct, and setPriid can overwrite it.
        priid = UUID.randomUUID().toString();
    }

    public CMTimeVo getStartTime() {
        return startTime;
    }

    public void setStartTime(CMTimeVo startTime) {
        this.startTime = startTime;
    }

    public CMTimeVo getDuration() {
        return duration;
    }

    public void setDuration(CMTimeVo duration) {
        this.duration = duration;
    }

    public CMTimeRange cmTimeRange() {
        // Both startTime and duration must be set first, or this throws NullPointerException.
        CMTime startCmTime = new CMTime(startTime.getValue(), startTime.getTimeScale());
        CMTime durationCmTime = new CMTime(duration.getValue(), duration.getTimeScale());
        return new CMTimeRange(startCmTime, durationCmTime);
    }
}
