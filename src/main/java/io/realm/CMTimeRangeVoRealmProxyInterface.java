/*
 * Declares getter and setter pairs for a time range record: a string key plus a start time and
 * duration, both held as linked CMTimeVo objects.
 */
package io.realm;

import com.drarotro.VNICore.Model.saveModel.CMTimeVo;

public interface CMTimeRangeVoRealmProxyInterface {
    public String realmGet$priid();
    public void realmSet$priid(String value);
    public CMTimeVo realmGet$startTime();
    public void realmSet$startTime(CMTimeVo value);
    public CMTimeVo realmGet$duration();
    public void realmSet$duration(CMTimeVo value);
}
