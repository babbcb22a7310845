/*
 * Declares the Realm accessor pairs for an effect entry: its type and id, a bitmap as raw bytes, a
 * time range, sticker settings, a sort position, filter and special-effect JSON text, and two
 * links to ChunkVo objects used as masks.
 */
package io.realm;

import com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo;
import com.drarotro.VNICore.Model.saveModel.ChunkVo;
import com.drarotro.VNICore.Model.saveModel.StickerConfigVo;

public interface EffectAdapterVoRealmProxyInterface {
    public int realmGet$effectType();
    public void realmSet$effectType(int value);
    public String realmGet$effectId();
    public void realmSet$effectId(String value);
    /**
     * The bitmap is a binary column, so the getter returns raw bytes rather than an image object,
     * and callers must decode them.
     */
    public byte[] realmGet$bitmap();
    public void realmSet$bitmap(byte[] value);
    public CMTimeRangeVo realmGet$timeRange();
    public void realmSet$timeRange(CMTimeRangeVo value);
    public StickerConfigVo realmGet$stickerConfigVo();
    public void realmSet$stickerConfigVo(StickerConfigVo value);
    public int realmGet$sortPosition();
    public void realmSet$sortPosition(int value);
    public String realmGet$filter();
    public void realmSet$filter(String value);
    public String realmGet$specialEffectJson();
    public void realmSet$specialEffectJson(String value);
    public ChunkVo realmGet$maskVideoChunk();
    public void realmSet$maskVideoChunk(ChunkVo value);
    public ChunkVo realmGet$maskExtVideoChunk();
    public void realmSet$maskExtVideoChunk(ChunkVo value);
}
