/*
 * Declares paired accessors Realm uses for a script resource record; resList links it to
 * ScriptResListBean entries, and scriptJson keeps its data as one string.
 */
package io.realm;

import com.drarotro.model.ScriptResListBean;

public interface ScriptResourceBeanRealmProxyInterface {
    public int realmGet$state();
    public void realmSet$state(int value);
    public String realmGet$scriptPath();
    public void realmSet$scriptPath(String value);
    public String realmGet$zippw();
    public void realmSet$zippw(String value);
    public String realmGet$scriptId();
    public void realmSet$scriptId(String value);
    /**
     * On a managed object, changes to this RealmList are written to the database and must happen
     * inside a write transaction.
     */
    public RealmList<ScriptResListBean> realmGet$resList();
    public void realmSet$resList(RealmList<ScriptResListBean> value);
    public String realmGet$scriptJson();
    public void realmSet$scriptJson(String value);
}
