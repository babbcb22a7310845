/*
 * Pairs one sticker picture's file path with its time range. Both are set once by the constructor
 * and only read after that.
 */
package com.drarotro.VNICore.Model;

import com.drarotro.VNICore.Time.CMTimeRange;

/** One picture of a sticker and the time it shows. */
public class StickerModel {
    private final CMTimeRange origonTimeRange;
    private final String picPath;

    public StickerModel(CMTimeRange origonTimeRange, String picPath) {
        this.origonTimeRange = origonTimeRange;
        this.picPath = picPath;
    }

    public CMTimeRange getOrigonTimeRange() {
        return origonTimeRange;
    }

    public String getPicPath() {
        return picPath;
    }
}
