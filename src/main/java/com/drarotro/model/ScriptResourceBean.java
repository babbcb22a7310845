/*
 * Realm-stored record for one script: its id, JSON, local path, a download/unzip state and a list
 * of resource entries. The state holds one of the four constants below, and both constructors
 * start it at SCRIPT_NOT_DOWNLOAD. addRes builds the resource list on first use and then appends
 * entries without repeating ones already present.
 */
package com.drarotro.model;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class ScriptResourceBean extends RealmObject {
    public static final int SCRIPT_NOT_DOWNLOAD = 0;
    public static final int SCRIPT_DOWNLOAD_NOT_UNZIP = 1;
    public static final int SCRIPT_DOWNLOAD_AND_UNZIP = 2;
    public static final int SCRIPT_UNZIP_ERROR = 3;


    String scriptId;

    String scriptJson;

    String scriptPath;

    /**
     * Holds one of the SCRIPT_* values, 0 through 3.
     */
    int state;//脚本下载状态


    private String zippw = "<zip-password>";
    RealmList<ScriptResListBean> resList;

    public ScriptResourceBean(){
        state = 0;
    }

    public ScriptResourceBean(String scriptId){
        state = 0;
        this.scriptId = scriptId;
    }

    public String getScriptId() {
        return scriptId;
    }

    public void setScriptId(String scriptId) {
        this.scriptId = scriptId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getScriptJson() {
        return scriptJson;
    }

    public void setScriptJson(String scriptJson) {
        this.scriptJson = scriptJson;
    }

    public String getScriptPath() {
        return scriptPath;
    }

    public void setScriptPath(String scriptPath) {
        this.scriptPath = scriptPath;
    }

    /**
     * Returns the RealmList itself, not a copy, and returns null until addRes or setResList has
     * set it.
     */
    public List<ScriptResListBean> getResList() {
        return resList;
    }

    public void setResList(RealmList<ScriptResListBean> resList) {
        this.resList = resList;
    }
    public void addRes(ScriptResListBean res){
        if(resList == null){
            resList = new RealmList<>();
            resList.add(res);
        }else{
            // A match needs the same scriptId, resType and resName. For example, if the existing
            // entry has resUnZipName "a" and the new one has "b", nothing returns early and the
            // new entry is added as a second one.
            for (int j = 0; j < resList.size(); j++) {
                if (resList.get(j).getScriptId().equals(res.getScriptId()) &&
                        resList.get(j).getResType() == res.getResType() &&
                        resList.get(j).getResName().equals(res.getResName())){
                    // resUnZipName 为空或相同则视为已存在，直接返回
                    if (resList.get(j).getResUnZipName() == null || resList.get(j).getResUnZipName().equals(res.getResUnZipName())){
                        // Returning here keeps the list unchanged, so repeated calls with the same
                        // resource add it only once.
                        return;
                    }
                }
            }
            resList.add(res);
        }
    }
}
