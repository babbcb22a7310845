package com.kwai.middleware.azeroth.upgrade;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One SDK entry, filled by Gson from the "sdkinfo" array.
 */
public class SdkUpgradeInfo implements Serializable {

  /**
   * sdk name
   */
  @SerializedName("name") public String mSdkName;
  /**
   * remote sdk version
   */
  @SerializedName("version") public String mSdkVersion;
  /**
   * whether need prompt upgrade info or not
   */
  @SerializedName("prompt") public boolean mIsPrompt = true;
  /**
   * true for a recommended upgrade, false for a forced one
   */
  @SerializedName("ignore") public boolean mIsIgnore = true;

  /**
   * Gson uses this constructor, so absent "prompt" or "ignore" fields keep their default of true.
   */
  public SdkUpgradeInfo() {

  }

  public SdkUpgradeInfo(String sdkName, String sdkVersion) {
    mSdkName = sdkName;
    mSdkVersion = sdkVersion;
  }
}
