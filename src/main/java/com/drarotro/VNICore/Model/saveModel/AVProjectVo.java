/*
 * Realm-persisted draft of an editing project: video chunks, audio chunks or recordings, effects,
 * speed points, render settings and several serialized strings. Most members are plain accessors.
 * avProject turns the stored data back into a live AVProject by converting each nested Vo and
 * adding the result. It fills audio first, then project-wide settings, then chunks, which need the
 * project orientation. Last come effects and speed points, each sorted once all have been added.
 */
package com.drarotro.VNICore.Model.saveModel;

import android.content.Context;

import com.drarotro.VNICore.Model.AVProject;
import com.drarotro.VNICore.Model.Chunk;
import com.drarotro.VNICore.Model.RecodeModel;
import com.drarotro.VNICore.Model.TrackClip;
import com.drarotro.VNICore.Model.TrackType;
import com.drarotro.VNICore.Model.Transition.Orientation;
import com.drarotro.VNICore.utils.EffectAdapterComparator;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Collections;
import java.util.Date;

public class AVProjectVo extends RealmObject {

    private RealmList<ChunkVo> chunks;
    private String backGroundMusic;
    private String backGroundMusicPath;
    private String projectId;
    private int rotation;
    private String globalFilterName;
    private float gloatFilterStrength;
    private RealmList<EffectAdapterVo> effectAdapters;
    private RealmList<EffectAdapterVo> maskEffectAdapters;
    private RealmList<TimeScaleModelVo> speedPoints;
    private float volumeProportion;
    private GPUSizeVo projectRenderSize;
    private byte[] coverImageData;
    private Date createTime;
    private Date modifiTime;
    private RealmList<ReCodeModelVo> reCodeModelVos;
    private RealmList<AudioChunkVo> audioChunkVos;
    private long projectDuration;
    private int version;


    /**
     * Passed to the rebuilt project unchanged by avProject; this class never parses it.
     */
    public String tailorListStr;
    /**
     * 所有的分辨率存储
     */
    public String allResolveMapStr;
    /**
     * 片段的所有滤镜
     */
    private String allLvjingMapStr;
    /**
     * 片段的所有调整
     */
    private String allLvjingToningMapStr;
    /**
     * 其他的一些项目中的东西
     */
    private String otherObjectJson;

    public RealmList<ChunkVo> getChunks() {
        return chunks;
    }

    public void setChunks(RealmList<ChunkVo> chunks) {
        this.chunks = chunks;
    }

    public String getBackGroundMusic() {
        return backGroundMusic;
    }

    public void setBackGroundMusic(String backGroundMusic) {
        this.backGroundMusic = backGroundMusic;
    }

    public String getBackGroundMusicPath() {
        return backGroundMusicPath;
    }

    public void setBackGroundMusicPath(String backGroundMusicPath) {
        this.backGroundMusicPath = backGroundMusicPath;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public String getGlobalFilterName() {
        return globalFilterName;
    }

    public void setGlobalFilterName(String globalFilterName) {
        this.globalFilterName = globalFilterName;
    }

    public float getGloatFilterStrength() {
        return gloatFilterStrength;
    }

    public void setGloatFilterStrength(float gloatFilterStrength) {
        this.gloatFilterStrength = gloatFilterStrength;
    }

    public RealmList<EffectAdapterVo> getEffectAdapters() {
        return effectAdapters;
    }

    public void setEffectAdapters(RealmList<EffectAdapterVo> effectAdapters) {
        this.effectAdapters = effectAdapters;
    }

    public RealmList<EffectAdapterVo> getMaskEffectAdapters() {
        return maskEffectAdapters;
    }

    public void setMaskEffectAdapters(RealmList<EffectAdapterVo> maskEffectAdapters) {
        this.maskEffectAdapters = maskEffectAdapters;
    }

    public float getVolumeProportion() {
        return volumeProportion;
    }

    public void setVolumeProportion(float volumeProportion) {
        this.volumeProportion = volumeProportion;
    }

    public GPUSizeVo getProjectRenderSize() {
        return projectRenderSize;
    }

    public void setProjectRenderSize(GPUSizeVo projectRenderSize) {
        this.projectRenderSize = projectRenderSize;
    }

    public String getTailorListStr() {
        return tailorListStr;
    }

    public void setTailorListStr(String tailorListStr) {
        this.tailorListStr = tailorListStr;
    }

    public String getAllResolveMapStr() {
        return allResolveMapStr;
    }

    public void setAllResolveMapStr(String allResolveMapStr) {
        this.allResolveMapStr = allResolveMapStr;
    }

    public String getAllLvjingMapStr() {
        return allLvjingMapStr;
    }

    public void setAllLvjingMapStr(String allLvjingMapStr) {
        this.allLvjingMapStr = allLvjingMapStr;
    }

    public String getAllLvjingToningMapStr() {
        return allLvjingToningMapStr;
    }

    public void setAllLvjingToningMapStr(String allLvjingToningMapStr) {
        this.allLvjingToningMapStr = allLvjingToningMapStr;
    }

    public String getOtherObjectJson() {
        return otherObjectJson;
    }

    public void setOtherObjectJson(String otherObjectJson) {
        this.otherObjectJson = otherObjectJson;
    }

    public long getProjectDuration() {
        return projectDuration;
    }

    public void setProjectDuration(long projectDuration) {
        this.projectDuration = projectDuration;
    }

    public RealmList<TimeScaleModelVo> getSpeedPoints() {
        return speedPoints;
    }

    public void setSpeedPoints(RealmList<TimeScaleModelVo> speedPoints) {
        this.speedPoints = speedPoints;
    }

    public byte[] getCoverImageData() {
        return coverImageData;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setCoverImageData(byte[] coverImageData) {
        this.coverImageData = coverImageData;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getModifiTime() {
        return modifiTime;
    }

    public void setModifiTime(Date modifiTime) {
        this.modifiTime = modifiTime;
    }

    public RealmList<ReCodeModelVo> getReCodeModelVos() {
        return reCodeModelVos;
    }

    public void setReCodeModelVos(RealmList<ReCodeModelVo> reCodeModelVos) {
        this.reCodeModelVos = reCodeModelVos;
    }

    public RealmList<AudioChunkVo> getAudioChunkVos() {
        return audioChunkVos;
    }

    public void setAudioChunkVos(RealmList<AudioChunkVo> audioChunkVos) {
        this.audioChunkVos = audioChunkVos;
    }

    /**
     * Rebuilds the project from the draft and marks it as needing a save unless a step fails. Any exception is printed
     * and swallowed. The project is still returned, but every step after the failing one is
     * skipped. The audio chunk, chunk, effect and speed-point lists are iterated without null
     * checks; only reCodeModelVos is checked for null.
     */
    public AVProject avProject(Context mContext) {
        // The project is built before the try block so that it can still be returned if a step
        // throws.
        AVProject avProject = new AVProject(mContext, null);
        try {
            // Set first so that it stays true only if every step below succeeds; the catch resets
            // it to false.
            avProject.setNeedSave(true);

            // Becomes true on the first stored audio chunk. An empty list leaves it false and
            // triggers the recording fallback below.
            boolean audioChunkHasVo = false;
            for (AudioChunkVo item : getAudioChunkVos()) {
                audioChunkHasVo = true;
                // getAudioChunk catches and logs its own failures and returns whatever clip it
                // built, possibly null. A bad audio entry therefore does not reach this method's
                // catch block.
                TrackClip trackClip = item.getAudioChunk(mContext);
                avProject.getAudioChunks().add(trackClip);
            }
            // 没有音频片段时，从录音模型恢复
            if (!audioChunkHasVo) {
                // Each recording is registered twice: as a RecodeModel, and as an audio chunk of
                // type TrackType_Audio_Recoder. The chunk uses the file path for both path
                // arguments, 0 as the start value, and the recording's atTime as its position. A
                // null recording list simply adds no audio.
                if (getReCodeModelVos() != null) {
                    for (ReCodeModelVo recodeModelVo : getReCodeModelVos()) {
                        RecodeModel recodeModel = recodeModelVo.toRecodeModel();
                        avProject.addRecodeModel(recodeModel);
                        avProject.addAudioChunk(recodeModel.getFilePath(), recodeModel.getFilePath(), 0L, recodeModel.getAtTime(), recodeModel.getTimeRange(), TrackType.TrackType_Audio_Recoder);
                    }
                }
            }
            // Must run before the chunk loop, because each chunk reads avProject.getOrientation()
            // when its orientation is updated.
            avProject.setOrientation(Orientation.getOrientation(getRotation()));
            // A null stored render size throws here. The catch then skips every later step,
            // including all chunks and effects.
            avProject.setProjectRenderSize(getProjectRenderSize().gpuSize());
            avProject.setVolumeProportion(getVolumeProportion());
            avProject.setCreateTime(getCreateTime());
            // The modification time becomes the moment of loading, not the stored modifiTime; only
            // createTime is carried over.
            avProject.setModifiTime(new Date());
            avProject.setTailorListStr(getTailorListStr());
            avProject.setAllLvjingToningMapStr(getAllLvjingToningMapStr());
            avProject.setOtherObject(getOtherObjectJson());
            avProject.setAllLvjingMapStr(getAllLvjingMapStr());
            avProject.setAllResolveMapStr(getAllResolveMapStr());
            avProject.setVersion(getVersion());
            avProject.setProjectId(getProjectId());
            for (ChunkVo item : getChunks()) {
                Chunk chunk = item.chunk(mContext);
                // Each chunk keeps its own fill mode and rotate angle, but its orientation is
                // recomputed against the project orientation set above.
                chunk.updateOrientation(chunk.getFillMode(), avProject.getOrientation(), chunk.getRotateAngle());
                chunk.setRestoredFromDraft(true);
                avProject.addChunk(chunk);
            }
            for (EffectAdapterVo item : getEffectAdapters()) {
                avProject.addEffectFromDraf(item.effectAdapter(mContext));
            }
            // Sorting happens once, after all effects are added, so the stored order of
            // effectAdapters does not decide the final order.
            Collections.sort(avProject.getEffectAdapters(), new EffectAdapterComparator());
            for (TimeScaleModelVo item : getSpeedPoints()) {
                avProject.addSpeedPointFromDraf(item.timeScaleModel());
            }
            // Uses the natural ordering of the speed-point model, so that type must be Comparable.
            Collections.sort(avProject.getSpeedPoints());
        } catch (Exception e) {
            e.printStackTrace();
            avProject.setNeedSave(false);
        }
        return avProject;
    }

}
