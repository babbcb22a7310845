/*
 * Holds the app and device identity that the signal SDK hands to the link layer, with every string
 * defaulting to "N/A". It is filled either through the nested Builder or through the setters.
 * Locale and device name are read through suppliers each time they are asked for. The app id lives
 * in the parent class and is mirrored into shared preferences, so an instance whose parent holds
 * no id can still recover it. writeToParcel and readFromParcel carry the identity fields in one
 * fixed order, so the two must always change together.
 */
package com.kwai.chat.sdk.signal;

import android.os.Parcel;

import com.kwai.chat.components.logging.MyLog;
import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.sdk.utils.PreferenceUtils;
import com.kwai.chat.sdk.utils.Supplier;
import com.kwai.middleware.azeroth.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class IMClientAppInfo extends ClientAppInfo {

  private final String TAG = "IMClientAppInfo";
  private static final String UNKNOWN = "N/A";
  /**
   * Preference key under which setAppId stores a positive app id, and which getAppId reads when
   * the parent holds none.
   */
  private static final String APPID_SP_KEY = "KEY_APP_ID";

  private String sid = UNKNOWN;
  private int appVersionCode = 0;
  private String appName = UNKNOWN;
  private String appVersionName = UNKNOWN;
  private String appReleaseChannel = UNKNOWN;
  private String appPackageName = UNKNOWN;
  private String deviceId = UNKNOWN;
  private String softDid = UNKNOWN;
  private String kwaiDid = UNKNOWN;
  private String locale = UNKNOWN;
  private Map<String, String> extensionInfoMap = new HashMap<>();

  /**
   * The default supplier reads this object's own locale field on each call, so setLocale changes
   * what getLocale returns. The builder constructor replaces it with the builder's supplier.
   */
  private Callable<String> localeSupplier = () -> locale;

  /**
   * Optional; when it is null, getDeviceName returns an empty string.
   */
  private Supplier<String> mDeviceNameSupplier;

  private boolean mEnableCrashTracing;
  private boolean mEnableLinkLog;
  private int mEnv = 0;
  private boolean mEnablePowerSave = false;
  private String mLinkLogFileDir = UNKNOWN;

  /**
   * Set only from the builder: it is not parceled and has no setter, so it stays 0 on objects made
   * by the no-arg constructor.
   */
  private int mServerIpLimitCount;

  /**
   * sid is copied from the builder, which defaults it to "N/A". mLinkLogFileDir is
   * null unless it was set on the builder. The extension map is shared with the builder, not
   * copied.
   */
  private IMClientAppInfo(Builder builder) {
    this.mLinkLogFileDir = builder.mLinkLogFileDir;
    this.sid = builder.sid;
    this.appVersionCode = builder.appVersionCode;
    this.appVersionName = builder.appVersionName;
    this.appReleaseChannel = builder.appReleaseChannel;
    this.appName = builder.appName;
    this.appPackageName = builder.appPackageName;
    this.deviceId = builder.deviceId;
    this.softDid = builder.softDid;
    this.kwaiDid = builder.kwaiDid;
    this.locale = builder.locale;
    this.localeSupplier = builder.localeSupplier;
    this.extensionInfoMap = builder.extensionInfoMap;
    this.mEnableCrashTracing = builder.mEnableCrashTracing;
    this.mEnableLinkLog = builder.mEnableLinkLog;
    this.mEnablePowerSave = builder.mEnablePowerSave;
    this.mServerIpLimitCount = builder.serverIpLimitCount;
    this.mDeviceNameSupplier = builder.deviceNameSupplier;
    this.mEnv = builder.env;
  }

  /**
   * Unlike the builder path, where it is null unless set, the link log dir stays "N/A" here. The
   * device name supplier is null, all flags are false and env is 0.
   */
  public IMClientAppInfo() {
    this.sid = UNKNOWN;
    this.appVersionCode = 0;
    this.appName = UNKNOWN;
    this.appVersionName = UNKNOWN;
    this.appReleaseChannel = UNKNOWN;
    this.appPackageName = UNKNOWN;
    this.deviceId = UNKNOWN;
    this.softDid = UNKNOWN;
    this.kwaiDid = UNKNOWN;
    this.locale = UNKNOWN;
    this.extensionInfoMap = new HashMap<>();
  }

  public String getLinkLogFileDir() {
    return mLinkLogFileDir;
  }

  @Override
  public int getAppVersionCode() {
    return appVersionCode;
  }

  @Override
  public String getAppName() {
    return appName;
  }

  @Override
  public String getAppVersionName() {
    return appVersionName;
  }

  @Override
  public String getAppReleaseChannel() {
    return appReleaseChannel;
  }

  @Override
  public String getAppPackageName() {
    return appPackageName;
  }

  @Override
  public String getDeviceId() {
    return deviceId;
  }

  @Override
  public String getSoftDid() {
    return softDid;
  }

  @Override
  public String getKwaiDid() {
    return kwaiDid;
  }

  @Override
  public String getLocale() {
    // The supplier's value wins, even when it is null; the stored locale field is returned only
    // when the supplier throws. On a builder-made object the default supplier still reads the
    // builder's locale, so calling setLocale here afterwards changes only that fallback.
    try {
      return localeSupplier.call();
    } catch (Exception e) {
      MyLog.logError(e);
    }
    return locale;
  }

  @Override
  public Map<String, String> getExtensionInfoMap() {
    return this.extensionInfoMap;
  }

  public boolean isEnableCrashTracing() {
    return this.mEnableCrashTracing;
  }

  public boolean isEnableLinkLog() {
    return mEnableLinkLog;
  }

  public boolean isEnablePowerSave() {
    return mEnablePowerSave;
  }

  public void setLinkLogFileDir(String linkLogFileDir) {
    this.mLinkLogFileDir = linkLogFileDir;
  }

  @Override
  public void setAppVersionCode(int appVersionCode) {
    this.appVersionCode = appVersionCode;
  }

  @Override
  public void setAppName(String appName) {
    this.appName = appName;
  }

  @Override
  public void setAppVersionName(String appVersionName) {
    this.appVersionName = appVersionName;
  }

  @Override
  public void setAppReleaseChannel(String appReleaseChannel) {
    this.appReleaseChannel = appReleaseChannel;
  }

  public int getServerIpLimitCount() {
    return mServerIpLimitCount;
  }

  @Override
  public void setAppPackageName(String appPackageName) {
    this.appPackageName = appPackageName;
  }

  @Override
  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  @Override
  public void setSoftDid(String softDid) {
    this.softDid = softDid;
  }

  @Override
  public void setKwaiDid(String kwaiDid) {
    this.kwaiDid = kwaiDid;
  }

  @Override
  public void setLocale(String locale) {
    this.locale = locale;
  }

  public String getSid() {
    return this.sid;
  }

  public void setSid(String sid) {
    this.sid = sid;
  }

  @Override
  public String getDeviceName() {

    // Stays "" when no supplier is set or when the supplier throws; otherwise the supplier's
    // result goes through TextUtils.emptyIfNull.
    String deviceName = "";

    try {

      if (mDeviceNameSupplier != null) {
        deviceName = TextUtils.emptyIfNull(mDeviceNameSupplier.get());
      }

    } catch (Exception e) {
      // fall back to an empty device name
    }

    return deviceName;
  }

  public void setDeviceNameSupplier(Supplier<String> deviceNameSupplier) {
    this.mDeviceNameSupplier = deviceNameSupplier;
  }

  /**
   * Replaces the map by reference; null is accepted, and toString prints a marker for it.
   */
  public void setExtensionInfoMap(Map<String, String> extensionInfoMap) {
    this.extensionInfoMap = extensionInfoMap;
  }

  public int getEnv() {
    return mEnv;
  }

  public void setEnv(int mEnv) {
    this.mEnv = mEnv;
  }

  /**
   * Collects the same fields with the same "N/A" defaults, except the link log dir, which stays
   * null until set. build() passes the builder itself to the private constructor.
   */
  public static class Builder {
    private String mLinkLogFileDir;

    private String sid = UNKNOWN;
    private int appVersionCode = 0;
    private String appName = UNKNOWN;
    private String appVersionName = UNKNOWN;
    private String appReleaseChannel = UNKNOWN;

    private String appPackageName = UNKNOWN;
    private String deviceId = UNKNOWN;
    private String softDid = UNKNOWN;
    private String kwaiDid = UNKNOWN;
    private String locale = UNKNOWN;
    private Map<String,String> extensionInfoMap = new HashMap<>();
    /**
     * Reads the builder's locale field at every call, even after build(), so the deprecated
     * setLocale(String) keeps affecting built objects until setLocale(Callable) replaces this
     * supplier.
     */
    private Callable<String> localeSupplier = () -> locale;
    private Supplier<String> deviceNameSupplier;

    private boolean mEnableCrashTracing;
    private boolean mEnableLinkLog;

    private boolean mEnablePowerSave;

    private int serverIpLimitCount;

    private int env;

    public Builder setLinkLogFileDir(String logFileDir) {
      this.mLinkLogFileDir = logFileDir;
      return this;
    }

    public Builder setSid(String sid) {
      this.sid = sid;
      return this;
    }

    public Builder setAppVersionCode(int appVersionCode) {
      this.appVersionCode = appVersionCode;
      return this;
    }

    public Builder setAppName(String appName) {
      this.appName = appName;
      return this;
    }

    public Builder setAppVersionName(String appVersionName) {
      this.appVersionName = appVersionName;
      return this;
    }

    public Builder setAppReleaseChannel(String appReleaseChannel) {
      this.appReleaseChannel = appReleaseChannel;
      return this;
    }

    public Builder setAppPackageName(String appPackageName) {
      this.appPackageName = appPackageName;
      return this;
    }

    public Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public Builder setSoftDid(String softDid) {
      this.softDid = softDid;
      return this;
    }

    public Builder setEnablePowerSave(boolean enablePowerSaver) {
      this.mEnablePowerSave = enablePowerSaver;
      return this;
    }

    public Builder setServerIpLimitCount(int serverIpLimitCount) {
      this.serverIpLimitCount = serverIpLimitCount;
      return this;
    }

    public Builder setKwaiDid(String kwaiDid) {
      this.kwaiDid = kwaiDid;
      return this;
    }

    @Deprecated
    public Builder setLocale(String locale) {
      this.locale = locale;
      return this;
    }

    public Builder setEnableCrashTracing(boolean enableCrashTracing) {
      this.mEnableCrashTracing = enableCrashTracing;
      return this;
    }

    public Builder setEnableLinkLog(boolean enableLinkLog) {
      this.mEnableLinkLog = enableLinkLog;
      return this;
    }

    public Builder setExtensionInfoMap(Map<String,String> extensionInfoMap) {
      this.extensionInfoMap = extensionInfoMap;
      return this;
    }

    /**
     * Replaces the locale supplier; if it throws, getLocale falls back to the String given to the
     * deprecated setLocale, or to "N/A".
     */
    public Builder setLocale(Callable<String> localeSupplier) {
      this.localeSupplier = localeSupplier;
      return this;
    }

    public Builder setDeviceNameSupplier(Supplier<String> deviceNameSupplier) {
      this.deviceNameSupplier = deviceNameSupplier;
      return this;
    }

    public Builder setEnv(int env) {
      this.env = env;
      return this;
    }

    public IMClientAppInfo build() {
      // Only logs; the object is still built. The "N/A" default passes this check, so it fires
      // only when an empty value was set.
      if(TextUtils.isEmpty(deviceId)) {
        MyLog.logDebug("IMClientAppInfo: deviceId not init.");
      }
      return new IMClientAppInfo(this);
    }


  }
  @Override
  public int getAppId() {
    // A positive value in the parent is returned as is. Otherwise the preference is read with the
    // parent's value as its default: a parent value of 0 with 1234 stored gives 1234, and with
    // nothing stored gives 0. Any exception on that path returns 0.
    int appId = super.getAppId();
    if (appId > 0) {
      MyLog.logInfo("clientAppInfo", "appid = " + appId);
      return appId;
    }
    try {
      appId = PreferenceUtils.getInt(KwaiSignalManager.getInstance().getApplication(), APPID_SP_KEY, appId);
      MyLog.logInfo("clientAppInfo", "appid = " + appId);
      return appId;
    } catch (Exception e) {
      MyLog.logError(e);
      return 0;
    }
  }

  @Override
  public void setAppId(int appId) {
    // Non-positive ids are dropped without touching the parent or the preferences, so reading a 0
    // from a parcel keeps whatever id is already held.
    if (appId <= 0) {
      return;
    }
    super.setAppId(appId);
    try {
      // Persisting lets getAppId recover the id on an instance whose parent field was never set. A
      // failed write is logged, and the in-memory value stays set.
      PreferenceUtils.putInt(KwaiSignalManager.getInstance().getApplication(), APPID_SP_KEY, appId);
    } catch (Exception e) {
      MyLog.logError(e);
    }
  }

  @Override
  public void readFromParcel(Parcel parcel) {
    // Reads in exactly the order writeToParcel writes, so a new field must go in the same position
    // in both. Flags, env, the server ip limit and the suppliers are not in the parcel and keep
    // this object's values.
    setLinkLogFileDir(parcel.readString());
    setAppId(parcel.readInt());
    setSid(parcel.readString());
    setAppVersionCode(parcel.readInt());
    setAppVersionName(parcel.readString());
    setAppReleaseChannel(parcel.readString());
    setAppName(parcel.readString());
    setAppPackageName(parcel.readString());
    setDeviceId(parcel.readString());
    setSoftDid(parcel.readString());
    setKwaiDid(parcel.readString());
    // The value read is the supplier's result at write time. Stored in the field, it is what the
    // default supplier of a no-arg-constructed object returns.
    setLocale(parcel.readString());
    // Read with ClientAppInfo's class loader; the result replaces the existing map reference.
    this.extensionInfoMap = parcel.readHashMap(ClientAppInfo.class.getClassLoader());
  }

  @Override
  public String toString() {
    // Semicolon-joined dump for logging. It uses the stored locale field rather than the supplier,
    // and leaves out the app id and the flags.
    return this.mLinkLogFileDir
            + ";"
            + this.sid
            + ";"
            + this.appVersionCode
            + ";"
            + this.appVersionName
            + ";"
            + this.appReleaseChannel
            + ";"
            + this.appName
            + ";"
            + this.appPackageName
            + ";"
            + this.deviceId
            + ";"
            + this.softDid
            + ";"
            + this.kwaiDid
            + ";"
            + this.locale
            + ";"
            + (this.extensionInfoMap != null ? this.extensionInfoMap.toString() : " extensionInfoMap is null");
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(getLinkLogFileDir());
    // getAppId may fall back to the preference value, so the parceled id can be one this object's
    // parent never held.
    parcel.writeInt(getAppId());
    parcel.writeString(getSid());
    parcel.writeInt(getAppVersionCode());
    parcel.writeString(getAppVersionName());
    parcel.writeString(getAppReleaseChannel());
    parcel.writeString(getAppName());
    parcel.writeString(getAppPackageName());
    parcel.writeString(getDeviceId());
    parcel.writeString(getSoftDid());
    parcel.writeString(getKwaiDid());
    parcel.writeString(getLocale());
    parcel.writeMap(getExtensionInfoMap());
  }
}
