/*
 * Realm record linking a module id to a path and a type flag, which is 0 for new templates and 1
 * for old ones.
 */
package com.drarotro.model;

import io.realm.RealmObject;

public class MusicModuleBean extends RealmObject {

    private String moduleId;

    private String path;

    /**
     * 新模板：0 老模板：1
     */
    private int type;

    public String getModuleId() {
        return moduleId;
    }

    /**
     * The parameter is named id, but it sets moduleId.
     */
    public void setModuleId(String id) {
        this.moduleId = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
