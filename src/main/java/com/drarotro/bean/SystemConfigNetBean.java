/*
 * Deprecated response type for configuration values. flowName arrives encrypted and is decrypted
 * on each read, while the other fields are returned as stored.
 */
package com.drarotro.bean;

import com.google.gson.annotations.SerializedName;
import com.drarotro.utils.crypt.CryptoUtils;
import com.drarotro.videostudio.util.StringUtil2;

import java.util.List;

@Deprecated
public class SystemConfigNetBean extends RespBean {

    List<Object> secretary;
    @SerializedName("flow_name")
    String flowName;
    private String spring_giftbag;
    String video_url;

    public List<Object> getSecretary() {
        return secretary;
    }

    public void setSecretary(List<Object> secretary) {
        this.secretary = secretary;
    }

    public String getFlowName() {
        // Decrypts on every call through CryptoUtils.decrypt2. When the result is empty, the
        // getter returns a fixed default label, so an empty decryption result is never handed to
        // callers.
        String result = CryptoUtils.decrypt2(flowName);
        return StringUtil2.isEmpty(result) ? "模板" : result;
    }

    public void setFlowName(String flow_name) {
        this.flowName = flow_name;
    }


    public String getSpring_giftbag() {
        return spring_giftbag;
    }

    public void setSpring_giftbag(String spring_giftbag) {
        this.spring_giftbag = spring_giftbag;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
