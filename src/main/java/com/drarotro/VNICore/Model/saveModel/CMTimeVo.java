/*
 * Stores one time value in Realm as a long count plus a long time scale, keyed by a UUID string
 * generated in the constructor, and converts back to CMTime on request.
 */
package com.drarotro.VNICore.Model.saveModel;

import com.drarotro.VNICore.Time.CMTime;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class CMTimeVo extends RealmObject {
    public String getPriid() {
        return priid;
    }

    public void setPriid(String priid) {
        this.priid = priid;
    }

    @PrimaryKey
    private String priid;
    private long value;
    private long timeScale;
    public CMTimeVo() {
        priid = UUID.randomUUID().toString();
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public long getTimeScale() {
        return timeScale;
    }

    public void setTimeScale(long timeScale) {
        this.timeScale = timeScale;
    }

    /**
     * Reads through the getters and passes value and timeScale unchanged, so no rescaling happens
     * here.
     */
    public CMTime cmTime() {
        return new CMTime(getValue(), getTimeScale());
    }
}
