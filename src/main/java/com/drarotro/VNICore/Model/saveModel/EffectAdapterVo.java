/*
 * Persists one timeline effect as a Realm record and rebuilds it into a runtime EffectItem. The
 * setters fill the stored fields, and effectAdapter then turns each stored part into its runtime
 * form. Those parts are the time range, the encoded bitmap bytes, the two mask video chunks, the
 * sticker layout and the JSON label text. A missing optional part is simply left off the item. A
 * missing time range is replaced with an empty range at zero, and the sort position is always
 * applied as the item's level.
 */
package com.drarotro.VNICore.Model.saveModel;

import android.content.Context;
import android.text.TextUtils;

import com.drarotro.VNICore.Model.effectModel.EffectType;
import com.drarotro.VNICore.Model.effectModel.EffectItem;
import com.drarotro.VNICore.Model.Chunk;
import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.VNICore.Time.CMTimeRange;
import com.drarotro.VNICore.exceptions.InvalidVideoSourceException;
import com.drarotro.VNICore.utils.BitmapUtils;

import io.realm.RealmObject;

public class EffectAdapterVo extends RealmObject {
    /**
     * type@see:{@link com.drarotro.VNICore.Model.effectModel.EffectType}
     */
    private int effectType;
    private String effectId;
    private byte[] bitmap;
    private CMTimeRangeVo timeRange;
    private ChunkVo maskVideoChunk;
    private ChunkVo maskExtVideoChunk;
    private String filter;
    private StickerConfigVo stickerConfigVo;
    private String specialEffectJson;
    /**
     * Set to -1 by the constructor, so a record whose position was never assigned yields level -1
     * rather than 0.
     */
    private int sortPosition;

    public EffectAdapterVo(){
        this.sortPosition = -1;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public byte[] getBitmap() {
        return bitmap;
    }

    public void setBitmap(byte[] bitmap) {
        this.bitmap = bitmap;
    }

    public String getEffectId() {
        return effectId;
    }

    public void setEffectId(String effectId) {
        this.effectId = effectId;
    }

    public CMTimeRangeVo getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(CMTimeRangeVo timeRange) {
        this.timeRange = timeRange;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public ChunkVo getMaskVideoChunk() {
        return maskVideoChunk;
    }

    public void setMaskVideoChunk(ChunkVo maskVideoChunk) {
        this.maskVideoChunk = maskVideoChunk;
    }

    public ChunkVo getMaskExtVideoChunk() {
        return maskExtVideoChunk;
    }

    public void setMaskExtVideoChunk(ChunkVo maskExtVideoChunk) {
        this.maskExtVideoChunk = maskExtVideoChunk;
    }

    public StickerConfigVo getStickerConfigVo() {
        return stickerConfigVo;
    }

    public void setStickerConfigVo(StickerConfigVo stickerConfigVo) {
        this.stickerConfigVo = stickerConfigVo;
    }

    public String getSpecialEffectJson() {
        return specialEffectJson;
    }

    public void setSpecialEffectJson(String specialEffectJson) {
        this.specialEffectJson = specialEffectJson;
    }

    public int getSortPosition() {
        return sortPosition;
    }

    public void setSortPosition(int sortPosition) {
        this.sortPosition = sortPosition;
    }

    /**
     * Builds a new EffectItem from the stored id and the effect type resolved from the int code,
     * then applies each stored part in turn; needs a Context so the mask chunks can be opened as
     * video sources.
     */
    public EffectItem effectAdapter(Context context) {
        EffectItem effectItem = new EffectItem(this.effectId, EffectType.getEffect(this.effectType));
        // A null range becomes zero-to-zero, so the item always carries a range even when none was
        // saved.
        effectItem.setTimeRange(this.timeRange==null?new CMTimeRange(CMTime.zeroTime(),CMTime.zeroTime()):this.timeRange.cmTimeRange());
        if (bitmap != null) {
            effectItem.applyBitmap(BitmapUtils.bytesToBitmap(bitmap));
        }
        if (getMaskVideoChunk() != null) {
            // If the mask file cannot be opened as a video source, the error is only printed; the
            // item is still returned, just without an in-transition.
            try {
                effectItem.setInTransition(new Chunk(getMaskVideoChunk().getFilePath(),context,true));
            } catch (InvalidVideoSourceException e) {
                e.printStackTrace();
            }
        }
        // The second mask chunk is handled the same way but becomes the out-transition.
        if (getMaskExtVideoChunk() != null) {
            try {
                effectItem.setOutTransition(new Chunk(getMaskExtVideoChunk().getFilePath(),context,true));
            } catch (InvalidVideoSourceException e) {
                e.printStackTrace();
            }
        }

        if (stickerConfigVo != null) {
            effectItem.setLayerInfo(stickerConfigVo.getStickerConfig());
        }

        // Null or empty JSON is skipped, leaving the item's label as the constructor set it.
        if(!TextUtils.isEmpty(getSpecialEffectJson())){
            effectItem.setLabel(getSpecialEffectJson());
        }

        effectItem.setLevel(getSortPosition());

        return effectItem;
    }
}
