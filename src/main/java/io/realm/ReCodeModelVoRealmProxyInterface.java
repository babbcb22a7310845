/*
 * Declares paired realmGet$/realmSet$ accessors through which Realm reads and writes four stored
 * fields: a file path, an id, a CMTimeRangeVo and a CMTimeVo.
 */
package io.realm;

import com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo;
import com.drarotro.VNICore.Model.saveModel.CMTimeVo;

public interface ReCodeModelVoRealmProxyInterface {
    public String realmGet$filePath();
    public void realmSet$filePath(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * The time range and time values are Realm model objects held as links, not plain values.
     */
    public CMTimeRangeVo realmGet$timeRange();
    public void realmSet$timeRange(CMTimeRangeVo value);
    public CMTimeVo realmGet$atTime();
    public void realmSet$atTime(CMTimeVo value);
}
