/*
 * Realm record of a module: its id, a type flag (0 for new templates, 1 for old), a path and the
 * folder it was unzipped to. Each field has a plain getter and setter with no validation.
 */
package com.drarotro.model;

import io.realm.RealmObject;

public class NormalModulesBean extends RealmObject {
    private String moduleId;
    /**
     * 新模板：0 老模板：1
     */
    private int type;
    private String path;
    private String unZipPath;

    public String getModuleId() {
        return moduleId;
    }

    /**
     * The parameter is named id, but it sets moduleId.
     */
    public void setModuleId(String id) {
        this.moduleId = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Stays null until it is set, which can be used to tell a stored module apart from an unpacked
     * one.
     */
    public String getUnZipPath() {
        return unZipPath;
    }

    public void setUnZipPath(String unZipPath) {
        this.unZipPath = unZipPath;
    }
}
