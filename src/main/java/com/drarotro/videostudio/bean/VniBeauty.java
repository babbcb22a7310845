/*
 * Serializable beauty settings: an on/off flag, a selected index and seven strength values.
 * setBeautyValue and getBeautyValue address four of those strengths through one integer index.
 * Redden, whiten and jaw strength are reachable only through their own accessors.
 */
package com.drarotro.videostudio.bean;

import java.io.Serializable;

/**
 * 美颜参数信息
 */
public class VniBeauty implements Serializable {
    private boolean isOpen;// 是否开启
    private int currentMeiYanIndex;// 当前的美颜Cell
    private int smoothStrength;// 磨皮强度
    private int reddenStrength;// 红润强度
    private int whitenStrength;// 美白强度
    private int eyeStrength;// 大眼强度
    private int faceStrength;// 瘦脸强度
    private int jawStrength;// 下巴强度
    private int leg;// 美腿

    /**
     * Index 0 sets smooth, 1 face, 2 eye and 3 leg; any other index is ignored without error.
     */
    public void setBeautyValue(int type, int value) {
        switch (type) {
            case 0:
                setSmoothStrength(value);
                break;
            case 1:
                setFaceStrength(value);
                break;
            case 2:
                setEyeStrength(value);
                break;
            case 3:
                setLeg(value);
                break;
        }
    }

    /**
     * Mirrors the index mapping of setBeautyValue; e.g. index 2 returns eyeStrength.
     */
    public int getBeautyValue(int type) {
        switch (type) {
            case 0:
                return getSmoothStrength();
            case 1:
                return getFaceStrength();
            case 2:
                return getEyeStrength();
            case 3:
                return getLeg();
        }
        // Unknown indices return 0, which looks the same as a strength set to 0.
        return 0;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getCurrentMeiYanIndex() {
        return currentMeiYanIndex;
    }

    public void setCurrentMeiYanIndex(int currentMeiYanIndex) {
        this.currentMeiYanIndex = currentMeiYanIndex;
    }

    public int getSmoothStrength() {
        return smoothStrength;
    }

    public void setSmoothStrength(int smoothStrength) {
        this.smoothStrength = smoothStrength;
    }

    public int getReddenStrength() {
        return reddenStrength;
    }

    public void setReddenStrength(int reddenStrength) {
        this.reddenStrength = reddenStrength;
    }

    public int getWhitenStrength() {
        return whitenStrength;
    }

    public void setWhitenStrength(int whitenStrength) {
        this.whitenStrength = whitenStrength;
    }

    public int getEyeStrength() {
        return eyeStrength;
    }

    public void setEyeStrength(int eyeStrength) {
        this.eyeStrength = eyeStrength;
    }

    public int getFaceStrength() {
        return faceStrength;
    }

    public void setFaceStrength(int faceStrength) {
        this.faceStrength = faceStrength;
    }

    public int getLeg() {
        return leg;
    }

    public void setLeg(int leg) {
        this.leg = leg;
    }

    public int getJawStrength() {
        return jawStrength;
    }

    public void setJawStrength(int jawStrength) {
        this.jawStrength = jawStrength;
    }
}
