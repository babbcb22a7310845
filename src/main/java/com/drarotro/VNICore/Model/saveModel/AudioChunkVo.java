package com.drarotro.VNICore.Model.saveModel;

import android.content.Context;
import android.util.Log;

import com.drarotro.VNICore.Model.TrackClip;
import com.drarotro.VNICore.Model.TrackType;
import com.drarotro.VNICore.Time.CMTime;

import io.realm.RealmObject;

/**
 * Realm-persisted form of one audio clip. getAudioChunk converts it back into a TrackClip, filling
 * in the track type, position, source range, layer index and volume.
 */
public class AudioChunkVo extends RealmObject {

    private String filePath;
    private String chunkId;
    /**
     * Defaults to -1 and is copied into the clip's layer index.
     */
    private int mPosition = -1;
    private CMTimeVo insertTime;
    private CMTimeRangeVo chunkEditTimeRange;
    /**
     * Defaults to 1.0f, used when no volume was stored.
     */
    private float volume = 1.0f;
    /**
     * 参考TrackType
     */
    private int audioChunkType;

    public String getChunkId() {
        return chunkId;
    }

    public void setChunkId(String chunkId) {
        this.chunkId = chunkId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public CMTimeVo getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(CMTimeVo insertTime) {
        this.insertTime = insertTime;
    }

    public CMTimeRangeVo getChunkEditTimeRange() {
        return chunkEditTimeRange;
    }

    public void setChunkEditTimeRange(CMTimeRangeVo chunkEditTimeRange) {
        this.chunkEditTimeRange = chunkEditTimeRange;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public int getAudioChunkType() {
        return audioChunkType;
    }

    public void setAudioChunkType(int audioChunkType) {
        this.audioChunkType = audioChunkType;
    }

    /**
     * The TrackClip is created first and then configured step by step. If the constructor throws,
     * null is returned. If a later step throws, the error is logged and the partly configured clip
     * is returned.
     */
    public TrackClip getAudioChunk(Context mContext) {
        TrackClip trackClip = null;
        try {
            trackClip = new TrackClip(getFilePath(), getChunkId(), mContext, TrackType.getTrackType(getAudioChunkType()));
            // A missing insert time becomes zero, so the clip starts at the beginning of the
            // timeline.
            CMTime insertTime = getInsertTime() == null ? CMTime.zeroTime() : getInsertTime().cmTime();
            trackClip.setCurrentTime(insertTime);
            // No null check here. A missing edit range throws, and the clip is returned without
            // source range, layer index or volume set.
            trackClip.setSourceRange(getChunkEditTimeRange().cmTimeRange());
            trackClip.setLayerIndex(getmPosition());
            trackClip.setVolume(getVolume());
        } catch (Exception e) {
            Log.e("AudioChunkVo", "AudioChunkVo to AudioChunk Error!\n" + e.getMessage(), e);
        }
        return trackClip;
    }

}
