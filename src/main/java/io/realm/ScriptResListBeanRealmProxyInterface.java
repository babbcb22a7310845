/*
 * Declares paired accessors through which Realm reads and writes six stored fields of a resource
 * entry: five strings, including scriptId, and an int resType.
 */
package io.realm;

public interface ScriptResListBeanRealmProxyInterface {
    public String realmGet$scriptId();
    public void realmSet$scriptId(String value);
    public String realmGet$resName();
    public void realmSet$resName(String value);
    public String realmGet$resPath();
    public void realmSet$resPath(String value);
    public String realmGet$resUnZipName();
    public void realmSet$resUnZipName(String value);
    public String realmGet$resUnZipPath();
    public void realmSet$resUnZipPath(String value);
    /**
     * resType is stored as an int.
     */
    public int realmGet$resType();
    public void realmSet$resType(int value);
}
