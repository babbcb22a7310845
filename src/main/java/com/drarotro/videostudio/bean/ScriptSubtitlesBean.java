/*
 * Serializable record of one subtitle line in a script. It carries module and text indexes,
 * default, new, processed and original text, a start time, an optional bitmap and a TextsBean.
 * Instances sort by start time. The bitmap is transient and is dropped on serialization, while
 * CMTime and TextsBean are written with the rest.
 */
package com.drarotro.videostudio.bean;

import android.graphics.Bitmap;

import com.drarotro.VNICore.Time.CMTime;

import java.io.Serializable;

public class ScriptSubtitlesBean implements Serializable, Comparable<ScriptSubtitlesBean> {
    private String id;
    //    索引数
    private int ModulesIndex;
    //    文字条数
    private int textIndex;
    /**
     * Transient, so it is null after deserialization and must be rebuilt by callers.
     */
    private transient Bitmap bitmap;
    private String defaultSubtitles;
    private String newSubtitles;

    private boolean isV;
    /**
     * Drives compareTo, so every bean in a sorted collection needs a non-null start time.
     * Serializing a bean with a non-null value requires CMTime to be serializable.
     */
    private CMTime startTime;

    //处理好的文字
    private String currentText;
    //原文字
    private String originCurrentText;

    /**
     * Not transient, so serializing a bean with a non-null value requires TextsBean to be
     * serializable.
     */
    private TypesetResolveBean.TextsBean textsBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getModulesIndex() {
        return ModulesIndex;
    }

    public void setModulesIndex(int modulesIndex) {
        ModulesIndex = modulesIndex;
    }

    public int getTextIndex() {
        return textIndex;
    }

    public void setTextIndex(int textIndex) {
        this.textIndex = textIndex;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getDefaultSubtitles() {
        return defaultSubtitles;
    }

    public void setDefaultSubtitles(String defaultSubtitles) {
        this.defaultSubtitles = defaultSubtitles;
    }

    public String getNewSubtitles() {
        return newSubtitles;
    }

    public void setNewSubtitles(String newSubtitles) {
        this.newSubtitles = newSubtitles;
    }

    public boolean isV() {
        return isV;
    }

    public void setV(boolean v) {
        isV = v;
    }

    public CMTime getStartTime() {
        return startTime;
    }

    public void setStartTime(CMTime startTime) {
        this.startTime = startTime;
    }

    public String getCurrentText() {
        return currentText;
    }

    public void setCurrentText(String currentText) {
        this.currentText = currentText;
    }
    public String getOriginCurrentText() {
        return originCurrentText;
    }

    public void setOriginCurrentText(String originCurrentText) {
        this.originCurrentText = originCurrentText;
    }

    public TypesetResolveBean.TextsBean getTextsBean() {
        return textsBean;
    }

    public void setTextsBean(TypesetResolveBean.TextsBean textsBean) {
        this.textsBean = textsBean;
    }

    /**
     * Compares start times in seconds: 2.0 against 3.5 returns -1, and equal times return 0. If
     * either value is NaN, both tests fail and the result is 0.
     */
    @Override
    public int compareTo(ScriptSubtitlesBean o) {
        double time = this.getStartTime().getSecond();
        double timeTo = (o).getStartTime().getSecond();
        if (time > timeTo) {
            return 1;
        } else if (time < timeTo) {
            return -1;
        } else {
            return 0;
        }
    }
}
