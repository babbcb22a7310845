/*
 * Declares paired realmGet$/realmSet$ accessors through which Realm reads and writes each stored
 * field of a resource record: several string paths and ids, a double percent, two int fields and a
 * JSON string.
 */
package io.realm;

public interface ReleaseResourceBeanRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$fileName();
    public void realmSet$fileName(String value);
    public String realmGet$projectId();
    public void realmSet$projectId(String value);
    public String realmGet$filePath();
    public void realmSet$filePath(String value);
    public String realmGet$audioPath();
    public void realmSet$audioPath(String value);
    public String realmGet$fileBitmapPath();
    public void realmSet$fileBitmapPath(String value);
    public String realmGet$videoUrl();
    public void realmSet$videoUrl(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public double realmGet$percent();
    public void realmSet$percent(double value);
    /**
     * Both isUploading and isSave2Local are declared as int, not boolean, so Realm stores them as
     * integers.
     */
    public int realmGet$isUploading();
    public void realmSet$isUploading(int value);
    /**
     * mapJson is kept as one plain string; Realm stores it without parsing it.
     */
    public String realmGet$mapJson();
    public void realmSet$mapJson(String value);
    public int realmGet$isSave2Local();
    public void realmSet$isSave2Local(int value);
}
