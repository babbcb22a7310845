/*
 * The Gson body of the sdkcheck response, whose sdkinfo array becomes the stored upgrade list.
 */
package com.kwai.middleware.azeroth.upgrade;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SdkUpgradeResponse implements Serializable {

  private static final long serialVersionUID = 7422888519495841420L;
  @SerializedName("sdkinfo") public List<SdkUpgradeInfo> mUpgradeInfoList;

}
