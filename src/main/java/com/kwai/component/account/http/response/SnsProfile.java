/*
 * User profile returned by the login call, read by Gson from the snsProfile keys. The nested snsId
 * object adds the union, open and extension identifiers. toString lists every field on one line.
 */
package com.kwai.component.account.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 登录接口返回的用户资料
 */
public class SnsProfile implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("gender")
    public String gender;
    /**
     * A missing modifyTime stays 0, as it is a primitive long.
     */
    @SerializedName("modifyTime")
    public long modifyTime;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("school")
    public String school;
    /**
     * The JSON key icon maps to headUrl, the name that toString prints.
     */
    @SerializedName("icon")
    public String headUrl;
    @SerializedName("email")
    public String email;
    @SerializedName("locale")
    public String locale;
    @SerializedName("sUid")
    public String sUid;
    @SerializedName("ksPhone")
    public String ksPhone;
    @SerializedName("ksUserId")
    public String ksUserId;
    @SerializedName("eAccessToken")
    public String eAccessToken;
    @SerializedName("snsExtType")
    public String snsExtType;
    @SerializedName("snsId")
    public SnsIdentity snsId;

    /**
     * Strings print inside single quotes, so a null field shows as 'null' and can't be told from
     * the text null. snsId prints via SnsIdentity's inherited Object.toString, giving the class
     * name and hash rather than its fields.
     */
    @Override
    public String toString() {
        return "SnsProfile{" +
                "name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                ", modifyTime=" + modifyTime +
                ", birthday='" + birthday + '\'' +
                ", school='" + school + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", email='" + email + '\'' +
                ", locale='" + locale + '\'' +
                ", sUid='" + sUid + '\'' +
                ", ksPhone='" + ksPhone + '\'' +
                ", ksUserId='" + ksUserId + '\'' +
                ", eAccessToken='" + eAccessToken + '\'' +
                ", snsExtType='" + snsExtType + '\'' +
                ", snsId=" + snsId +
                '}';
    }


    /**
     * Nested snsId object; each field is null when its key is absent.
     */
    public static class SnsIdentity {
        @SerializedName("unionId")
        public String unionId;
        @SerializedName("openId")
        public String openId;
        @SerializedName("extType")
        public String extType;
    }
}
