/*
 * Persists a recoding entry made of a file path, the time it is placed at and a time range.
 * toRecodeModel converts these back into a RecodeModel, turning each stored time object into its
 * CMTime form.
 */
package com.drarotro.VNICore.Model.saveModel;

import com.drarotro.VNICore.Model.RecodeModel;

import io.realm.RealmObject;

public class ReCodeModelVo extends RealmObject {
    private String id;
    private String filePath;
    private CMTimeRangeVo timeRange;
    private CMTimeVo atTime;

    public CMTimeRangeVo getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(CMTimeRangeVo timeRange) {
        this.timeRange = timeRange;
    }

    public CMTimeVo getAtTime() {
        return atTime;
    }

    public void setAtTime(CMTimeVo atTime) {
        this.atTime = atTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Expects both atTime and timeRange to be set, since each is dereferenced to build its CMTime
     * value.
     */
    public RecodeModel toRecodeModel() {
        RecodeModel recodeModel = new RecodeModel(getFilePath());
        recodeModel.setAtTime(getAtTime().cmTime());
        recodeModel.setTimeRange(getTimeRange().cmTimeRange());
        return recodeModel;
    }
}
