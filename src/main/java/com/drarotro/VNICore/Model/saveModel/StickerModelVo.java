/*
 * Persists one sticker as a picture path plus an origin time range. getStickModel rebuilds a
 * StickerModel from them, converting the range to a CMTimeRange.
 */
package com.drarotro.VNICore.Model.saveModel;

import com.drarotro.VNICore.Model.StickerModel;

import io.realm.RealmObject;

public class StickerModelVo extends RealmObject {
    private CMTimeRangeVo origonTimeRange;
    private String picPath;

    public CMTimeRangeVo getOrigonTimeRange() {
        return origonTimeRange;
    }

    public void setOrigonTimeRange(CMTimeRangeVo origonTimeRange) {
        this.origonTimeRange = origonTimeRange;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * Expects origonTimeRange to be set, since it is dereferenced to build the range.
     */
    public StickerModel getStickModel() {
        return new StickerModel(getOrigonTimeRange().cmTimeRange(), getPicPath());
    }
}
