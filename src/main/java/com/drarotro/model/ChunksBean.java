/*
 * Realm-persisted editing settings for one clip: trimming durations and an audio mix value as
 * doubles; transition, screen, time point and image adjustments as ints; a filter name and
 * strength; rotation and black-border fill as strings; and a reverse flag. The class declares no
 * constructor, so Realm builds it through Java's implicit no-argument one. Each field has exactly
 * one getter and setter that store values as given, with no range checks and no link between
 * related fields.
 */
package com.drarotro.model;

import io.realm.RealmObject;

public class ChunksBean extends RealmObject {
    /**
     * video时长
     */
    private double videoDuration;

    /**
     * 裁剪之前时长
     */
    private double duration;
    /**
     * 音频混合比例
     */
    private double audioMixProportion;

    /**
     * 转场方式
     */
    private int transitionStyle;

    /**
     * Declared without a doc comment. It holds a plain int that the class never checks or bounds.
     */
    private int saturabilityValue;

    /**
     * 高光
     */
    private int highlightValue;

    /**
     * 阴影
     */
    private int shadowValue;

    /**
     * 补光
     */
    private int lightValue;
    /**
     * 屏幕显示
     */
    private int screenType;
    /**
     * 截取点
     */
    private int timePoint;
    /**
     * 对比
     */
    private int contrastValue;

    /**
     * Declared without a doc comment. Like the other adjustment ints, it has no range limit here.
     */
    private int colortemperatureValue;

    /**
     * 滤镜名字
     */
    private String filterName;

    /**
     * 滤镜浓度
     */
    private int filterStrength;
    /**
     * 最小裁剪时长
     */
    private double minVideoDuration;

    /**
     * 裁剪比例类型
     */
    private int rotateType;

    /**
     * 填充黑边
     */
    private String fillTransform;
    /**
     * 旋转
     */
    private String rotateTransform;

    /**
     * Reverse-playback flag that defaults to false. Its accessors keep the is prefix, giving
     * isIsReverseVideo and setIsReverseVideo.
     */
    private boolean isReverseVideo;

    public double getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(double videoDuration) {
        this.videoDuration = videoDuration;
    }

    public double getAudioMixProportion() {
        return audioMixProportion;
    }

    /**
     * Any double is accepted, so values outside a mixing proportion's sensible range are stored
     * unchanged.
     */
    public void setAudioMixProportion(double audioMixProportion) {
        this.audioMixProportion = audioMixProportion;
    }

    public int getTransitionStyle() {
        return transitionStyle;
    }

    public void setTransitionStyle(int transitionStyle) {
        this.transitionStyle = transitionStyle;
    }

    public int getSaturabilityValue() {
        return saturabilityValue;
    }

    public void setSaturabilityValue(int saturabilityValue) {
        this.saturabilityValue = saturabilityValue;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public int getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(int timePoint) {
        this.timePoint = timePoint;
    }

    public int getContrastValue() {
        return contrastValue;
    }

    public void setContrastValue(int contrastValue) {
        this.contrastValue = contrastValue;
    }

    public int getColortemperatureValue() {
        return colortemperatureValue;
    }

    public void setColortemperatureValue(int colortemperatureValue) {
        this.colortemperatureValue = colortemperatureValue;
    }

    public boolean isIsReverseVideo() {
        return isReverseVideo;
    }

    public void setIsReverseVideo(boolean reverseVideo) {
        isReverseVideo = reverseVideo;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public int getFilterStrength() {
        return filterStrength;
    }

    public void setFilterStrength(int filterStrength) {
        this.filterStrength = filterStrength;
    }

    public int getShadowValue() {
        return shadowValue;
    }

    public void setShadowValue(int shadowValue) {
        this.shadowValue = shadowValue;
    }

    /**
     * The setters never compare this minimum with videoDuration, so a clip can hold a length below
     * its own minimum.
     */
    public double getMinVideoDuration() {
        return minVideoDuration;
    }

    public void setMinVideoDuration(double minVideoDuration) {
        this.minVideoDuration = minVideoDuration;
    }

    public int getHighlightValue() {
        return highlightValue;
    }

    public void setHighlightValue(int highlightValue) {
        this.highlightValue = highlightValue;
    }

    /**
     * Per its field comment, this holds the length before trimming and is kept apart from
     * videoDuration. Setting one never updates the other.
     */
    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    /**
     * Its field comment calls this the crop-ratio type, despite the rotate in the name. It is
     * stored as an int.
     */
    public int getRotateType() {
        return rotateType;
    }

    public void setRotateType(int rotateType) {
        this.rotateType = rotateType;
    }

    /**
     * Rotation and fill are stored as opaque strings, and this class never parses or validates
     * them.
     */
    public String getRotateTransform() {
        return rotateTransform;
    }

    public void setRotateTransform(String rotateTransform) {
        this.rotateTransform = rotateTransform;
    }

    public int getLightValue() {
        return lightValue;
    }

    public void setLightValue(int lightValue) {
        this.lightValue = lightValue;
    }

    public String getFillTransform() {
        return fillTransform;
    }

    public void setFillTransform(String fillTransform) {
        this.fillTransform = fillTransform;
    }
}
