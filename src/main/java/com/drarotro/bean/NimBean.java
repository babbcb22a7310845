/*
 * Serializable response bean holding an accid and a token. The accid getter returns the raw value
 * or a decrypted one depending on the app version, while the token is always returned unchanged.
 */
package com.drarotro.bean;

import com.drarotro.utils.DeviceUtils;
import com.drarotro.utils.StringUtils;
import com.drarotro.utils.crypt.CryptoUtils;

import java.io.Serializable;

public class NimBean extends RespBean implements Serializable {
    @Override
    public String toString() {
        return "NimBean{" +
                "nim_accid='" + nim_accid + '\'' +
                ", nim_token='" + nim_token + '\'' +
                '}';
    }

    private String nim_accid;
    private String nim_token;

    /**
     * When StringUtils.compareVersion of the app's version name against the threshold gives zero
     * or less, the stored value is returned as is; otherwise it goes through CryptoUtils.decrypt2
     * on every call.
     */
    public String getNim_accid() {
        int versionComparison = StringUtils.compareVersion(DeviceUtils.getVersionName(), "1.4.3");

        if (versionComparison <= 0) {
            return nim_accid;
        } else {
            return CryptoUtils.decrypt2(nim_accid);
        }
    }

    public void setNim_accid(String nim_accid) {
        this.nim_accid = nim_accid;
    }

    public String getNim_token() {
        return nim_token;
    }

    public void setNim_token(String nim_token) {
        this.nim_token = nim_token;
    }


}
