/*
 * Realm-persisted record of one release resource. It stores local file, audio and thumbnail paths,
 * a remote video URL, a key, a progress percent, two int flags, a JSON string, and the owning user
 * and project ids. Every field is private and reached only through getters and setters.
 */
package com.drarotro.videostudio.bean;

import io.realm.RealmObject;

public class ReleaseResourceBean extends RealmObject {
    private String fileName;
    private String filePath;
    private String audioPath;
    private String videoUrl;
    private String key;
    /**
     * Progress stored as a double; its scale is not fixed by this class.
     */
    private double percent;
    /**
     * Stored as an int rather than a boolean, so callers decide which values mean uploading.
     */
    private int isUploading;
    private String mapJson;
    private String fileBitmapPath;
    private String userId;
    /**
     * Int flag as well; its meaning comes from callers.
     */
    private int isSave2Local;
    private String projectId;
    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public ReleaseResourceBean() {
    }
    public String getProjectId() {
        return projectId;
    }

    /**
     * The parameter is named savePath but is stored as projectId.
     */
    public void setProjectId(String savePath) {
        this.projectId = savePath;
    }

    public int getIsSave2Local() {
        return isSave2Local;
    }

    public void setIsSave2Local(int isSave2Local) {
        this.isSave2Local = isSave2Local;
    }
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public int getIsUploading() {
        return isUploading;
    }

    public void setIsUploading(int isUploading) {
        this.isUploading = isUploading;
    }

    public String getMapJson() {
        return mapJson;
    }

    public void setMapJson(String mapJson) {
        this.mapJson = mapJson;
    }

    public String getFileBitmapPath() {
        return fileBitmapPath;
    }

    public void setFileBitmapPath(String fileBitmapPath) {
        this.fileBitmapPath = fileBitmapPath;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }
}
