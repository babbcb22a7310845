/*
 * Declares a getter and setter for each stored field of one audio clip: its id, file path, edit
 * time range, insert time, position, volume and type. The range and insert time are linked
 * objects, not scalar values.
 */
package io.realm;

import com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo;
import com.drarotro.VNICore.Model.saveModel.CMTimeVo;

public interface AudioChunkVoRealmProxyInterface {
    public String realmGet$chunkId();
    public void realmSet$chunkId(String value);
    public String realmGet$filePath();
    public void realmSet$filePath(String value);
    public CMTimeRangeVo realmGet$chunkEditTimeRange();
    public void realmSet$chunkEditTimeRange(CMTimeRangeVo value);
    public CMTimeVo realmGet$insertTime();
    public void realmSet$insertTime(CMTimeVo value);
    public int realmGet$mPosition();
    public void realmSet$mPosition(int value);
    public float realmGet$volume();
    public void realmSet$volume(float value);
    public int realmGet$audioChunkType();
    public void realmSet$audioChunkType(int value);
}
