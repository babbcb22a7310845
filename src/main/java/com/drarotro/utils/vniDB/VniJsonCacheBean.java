/*
 * Realm object pairing a cache identifier string with a JSON text payload, read and written only
 * through its plain getters and setters.
 */
package com.drarotro.utils.vniDB;

import io.realm.RealmObject;

public class VniJsonCacheBean extends RealmObject {
    private String jsonCacheId;
    private String jsonContent;

    public String getJsonCacheId() {
        return jsonCacheId;
    }

    public void setJsonCacheId(String jsonCacheId) {
        this.jsonCacheId = jsonCacheId;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }
}
