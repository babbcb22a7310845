/*
 * Realm record for one resource of a script, tied to it by scriptId. It keeps the resource's name,
 * its download address, the folder and file name it is unpacked to, and an int type. No primary
 * key is declared, so several records can share one scriptId and Realm will not merge duplicates.
 */
package com.drarotro.model;

import io.realm.RealmObject;

public class ScriptResListBean extends RealmObject{

    /**
     * 对应的剧本id
     */
    String scriptId;

    /**
     * 资源名称
     */
    String resName;

    /**
     * 资源下载地址
     */
    String resPath;

    /**
     * 资源解压后的路径
     */
    String resUnZipPath;

    /**
     * 资源解压后的文件名
     */
    String resUnZipName;

    /**
     * 资源类型
     */
    int resType;

    public String getScriptId() {
        return scriptId;
    }

    public void setScriptId(String scriptId) {
        this.scriptId = scriptId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    /**
     * Holds the remote download address, while resUnZipPath and resUnZipName describe the local
     * unpacked copy.
     */
    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public String getResUnZipPath() {
        return resUnZipPath;
    }

    public void setResUnZipPath(String resUnZipPath) {
        this.resUnZipPath = resUnZipPath;
    }

    public String getResUnZipName() {
        return resUnZipName;
    }

    public void setResUnZipName(String resUnZipName) {
        this.resUnZipName = resUnZipName;
    }

    /**
     * This class defines no values for resType, and it stays 0 until it is set.
     */
    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }
}
