/*
 * Declares one getter and one setter for each stored field of a saved editing project, and each
 * setter takes the same type its getter returns. The fields cover ids and timestamps,
 * string-encoded maps and lists, ordered lists of video chunks, audio chunks, recodes, effects and
 * speed points, cover image bytes, rotation and render size. Scalars, strings, dates, byte arrays,
 * single linked objects and RealmList collections all sit side by side, so each accessor pair maps
 * to one field of the project record.
 */
package io.realm;

import com.drarotro.VNICore.Model.saveModel.AudioChunkVo;
import com.drarotro.VNICore.Model.saveModel.ChunkVo;
import com.drarotro.VNICore.Model.saveModel.EffectAdapterVo;
import com.drarotro.VNICore.Model.saveModel.GPUSizeVo;
import com.drarotro.VNICore.Model.saveModel.ReCodeModelVo;
import com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo;

import java.util.Date;

public interface AVProjectVoRealmProxyInterface {
    public String realmGet$projectId();
    public void realmSet$projectId(String value);
    /**
     * The MapStr and ListStr accessors carry collection data as one plain String, so these maps
     * and lists have no typed shape here and callers must encode and decode them.
     */
    public String realmGet$allLvjingMapStr();
    public void realmSet$allLvjingMapStr(String value);
    public String realmGet$tailorListStr();
    public void realmSet$tailorListStr(String value);
    public String realmGet$allLvjingToningMapStr();
    public void realmSet$allLvjingToningMapStr(String value);
    public String realmGet$allResolveMapStr();
    public void realmSet$allResolveMapStr(String value);
    public String realmGet$backGroundMusicPath();
    public void realmSet$backGroundMusicPath(String value);
    public String realmGet$backGroundMusic();
    public void realmSet$backGroundMusic(String value);
    public long realmGet$projectDuration();
    public void realmSet$projectDuration(long value);
    /**
     * Each RealmList accessor exposes an ordered collection of child records, and its setter
     * replaces the whole list in one call rather than editing single entries.
     */
    public RealmList<ChunkVo> realmGet$chunks();
    public void realmSet$chunks(RealmList<ChunkVo> value);
    /**
     * Creation and modification times are stored as full Date values.
     */
    public Date realmGet$createTime();
    public void realmSet$createTime(Date value);
    public Date realmGet$modifiTime();
    public void realmSet$modifiTime(Date value);
    public float realmGet$volumeProportion();
    public void realmSet$volumeProportion(float value);
    public RealmList<AudioChunkVo> realmGet$audioChunkVos();
    public void realmSet$audioChunkVos(RealmList<AudioChunkVo> value);
    public RealmList<ReCodeModelVo> realmGet$reCodeModelVos();
    public void realmSet$reCodeModelVos(RealmList<ReCodeModelVo> value);
    public int realmGet$version();
    public void realmSet$version(int value);
    public float realmGet$gloatFilterStrength();
    public void realmSet$gloatFilterStrength(float value);
    public String realmGet$globalFilterName();
    public void realmSet$globalFilterName(String value);
    public RealmList<EffectAdapterVo> realmGet$maskEffectAdapters();
    public void realmSet$maskEffectAdapters(RealmList<EffectAdapterVo> value);
    public RealmList<EffectAdapterVo> realmGet$effectAdapters();
    public void realmSet$effectAdapters(RealmList<EffectAdapterVo> value);
    public RealmList<TimeScaleModelVo> realmGet$speedPoints();
    public void realmSet$speedPoints(RealmList<TimeScaleModelVo> value);
    /**
     * The cover image is held as a raw byte array and not as a file path.
     */
    public byte[] realmGet$coverImageData();
    public void realmSet$coverImageData(byte[] value);

    public int realmGet$rotation();
    public void realmSet$rotation(int value);

    /**
     * Data outside the typed fields passes through this single String, which the name marks as
     * JSON.
     */
    public String realmGet$otherObjectJson();
    public void realmSet$otherObjectJson(String value);

    /**
     * The render size is one linked object, not a pair of numbers.
     */
    public GPUSizeVo realmGet$projectRenderSize();
    public void realmSet$projectRenderSize(GPUSizeVo value);
}
