/*
 * A serializable value object holding the publish settings of a draft: two durations, an export
 * path, a cover timeline position, a miaosu string, flags for saving to the local album and for
 * privacy, and an orientation string. It uses plain get and set pairs with no validation or
 * conversion between fields. ScriptDraft stores one of these in its publishDraft field.
 */
package com.drarotro.videostudio.ui.script;

import java.io.Serializable;

public class PublishDraft implements Serializable {

    /**
     * The fixed serialVersionUID lets saved drafts still load after compatible field changes.
     * Changing this value makes earlier serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = -1336779422050029586L;

    /**
     * The two durations are kept at different precisions, double and float, and nothing here
     * converts between them.
     */
    private double currentDuration_ui;
    private float videoDuration;
    private String exportVideoPath;
    private double fengmianTime;//封面时间轴位置
    private String miaosu;
    private boolean saveLocalAlbum;
    private boolean privacy;//公私开关
    private String orientation;

    public double getCurrentDuration_ui() {
        return currentDuration_ui;
    }

    public void setCurrentDuration_ui(double currentDuration_ui) {
        this.currentDuration_ui = currentDuration_ui;
    }

    public float getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(float videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getExportVideoPath() {
        return exportVideoPath;
    }

    public void setExportVideoPath(String exportVideoPath) {
        this.exportVideoPath = exportVideoPath;
    }

    public double getFengmianTime() {
        return fengmianTime;
    }

    public void setFengmianTime(double fengmianTime) {
        this.fengmianTime = fengmianTime;
    }

    public String getMiaosu() {
        return miaosu;
    }

    public void setMiaosu(String miaosu) {
        this.miaosu = miaosu;
    }

    public boolean isSaveLocalAlbum() {
        return saveLocalAlbum;
    }

    public void setSaveLocalAlbum(boolean saveLocalAlbum) {
        this.saveLocalAlbum = saveLocalAlbum;
    }

    public boolean isPrivacy() {
        return privacy;
    }

    public void setPrivacy(boolean privacy) {
        this.privacy = privacy;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    /**
     * Exposes the constant UID through a static getter. It does not read any instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
