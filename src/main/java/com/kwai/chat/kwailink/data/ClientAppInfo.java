/*
 * Holds the client app's identity as plain fields with getters and setters, and carries it between
 * processes as a Parcelable. writeToParcel reads every value through the getters and
 * readFromParcel stores every value through the setters, so a subclass that overrides the
 * accessors has its own values written. CREATOR always rebuilds a plain ClientAppInfo on the
 * receiving side. The write and read methods must keep the same field order: two ints, then eight
 * strings, then the extension map.
 */
package com.kwai.chat.kwailink.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Who the link's client is: app id, name, version, channel, package and device ids, sent in
 * Basic.Register. Subclasses (IMClientAppInfo) keep their own fields and override the accessors;
 * the base keeps plain fields. It travels to the service process as a Parcelable.
 */
public class ClientAppInfo implements Parcelable {
    private int appId;
    private int appVersionCode;
    private String appName;
    private String appVersionName;
    private String appReleaseChannel;
    private String appPackageName;
    private String deviceId;
    private String softDid;
    private String kwaiDid;
    private String locale;
    private String deviceName;
    /**
     * Starts as an empty map rather than null, so callers can put entries into the map
     * getExtensionInfoMap returns without a check; readFromParcel replaces it with the map read
     * from the parcel.
     */
    private Map<String, String> extensionInfoMap = new HashMap<>();

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getAppReleaseChannel() {
        return appReleaseChannel;
    }

    public void setAppReleaseChannel(String appReleaseChannel) {
        this.appReleaseChannel = appReleaseChannel;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSoftDid() {
        return softDid;
    }

    public void setSoftDid(String softDid) {
        this.softDid = softDid;
    }

    public String getKwaiDid() {
        return kwaiDid;
    }

    public void setKwaiDid(String kwaiDid) {
        this.kwaiDid = kwaiDid;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Returns the live field, not a copy, so entries a caller adds here are written by the next
     * writeToParcel.
     */
    public Map<String, String> getExtensionInfoMap() {
        return extensionInfoMap;
    }

    /**
     * Reads in exactly the order writeToParcel writes: appId, version code, the eight strings from
     * app name to locale, then the map. Reordering either side shifts every later value into the
     * wrong field.
     */
    public void readFromParcel(Parcel parcel) {
        setAppId(parcel.readInt());
        setAppVersionCode(parcel.readInt());
        setAppName(parcel.readString());
        setAppVersionName(parcel.readString());
        setAppReleaseChannel(parcel.readString());
        setAppPackageName(parcel.readString());
        setDeviceId(parcel.readString());
        setSoftDid(parcel.readString());
        setKwaiDid(parcel.readString());
        setLocale(parcel.readString());
        // The class loader of this class is passed so the values writeMap stored can be
        // unmarshalled.
        extensionInfoMap = parcel.readHashMap(ClientAppInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(getAppId());
        parcel.writeInt(getAppVersionCode());
        parcel.writeString(getAppName());
        parcel.writeString(getAppVersionName());
        parcel.writeString(getAppReleaseChannel());
        parcel.writeString(getAppPackageName());
        parcel.writeString(getDeviceId());
        parcel.writeString(getSoftDid());
        parcel.writeString(getKwaiDid());
        parcel.writeString(getLocale());
        parcel.writeMap(getExtensionInfoMap());
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<ClientAppInfo> CREATOR = new Creator<ClientAppInfo>() {
        @Override
        public ClientAppInfo createFromParcel(Parcel source) {
            // This is always a base instance, so a subclass written on the other side arrives with
            // its values in these base fields.
            ClientAppInfo info = new ClientAppInfo();
            info.readFromParcel(source);
            return info;
        }

        @Override
        public ClientAppInfo[] newArray(int size) {
            return new ClientAppInfo[size];
        }
    };

    @Override
    public String toString() {
        // Only the app's identity goes into the text; device ids, locale and the extension map are
        // left out of log lines.
        return "ClientAppInfo{appId=" + appId + ", appName=" + appName + ", version=" + appVersionName
                + ", channel=" + appReleaseChannel + ", package=" + appPackageName + "}";
    }
}
