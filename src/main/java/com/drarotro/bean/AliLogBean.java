/*
 * Response bean for log client settings: a Credentials object plus a client string read from the
 * JSON key log-client.
 */
package com.drarotro.bean;

import com.google.gson.annotations.SerializedName;

public class AliLogBean extends RespBean {
    private Credentials credentials;
    /**
     * The JSON key contains a hyphen, which is not legal in a Java name, so it is mapped onto this
     * field here.
     */
    @SerializedName("log-client")
    private String logclient;

    public Credentials getCredentials() {
        return credentials;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public String getLogclient() {
        return logclient;
    }

    public void setLogclient(String logclient) {
        this.logclient = logclient;
    }

    @Override
    public String toString() {
        return "AliLogBean{" +
                "credentials=" + credentials +
                ", logclient='" + logclient + '\'' +
                '}';
    }

    /**
     * Credentials has no getters or setters; its four fields are filled during JSON
     * deserialization and, in this class, are read only by toString.
     */
    public static class Credentials {
        private String accessKeySecret;
        private String accessKeyId;
        private String expiration;
        private String securityToken;

        @Override
        public String toString() {
            return "CredentialsBean{" +
                    "AccessKeySecret='" + accessKeySecret + '\'' +
                    ", AccessKeyId='" + accessKeyId + '\'' +
                    ", Expiration='" + expiration + '\'' +
                    ", SecurityToken='" + securityToken + '\'' +
                    '}';
        }
    }
}
