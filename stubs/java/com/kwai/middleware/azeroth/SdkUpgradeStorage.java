// Stand-in for the Azeroth SDK's SdkUpgradeStorage: the registered SDK versions, the last upgrade
// list from the server, the prompt count and the app version it counts for, in SharedPreferences.
package com.kwai.middleware.azeroth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.kwai.middleware.azeroth.upgrade.SdkUpgradeInfo;
import com.kwai.middleware.azeroth.utils.AppUtils;
import com.kwai.middleware.azeroth.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SdkUpgradeStorage {
    private static final SdkUpgradeStorage INSTANCE = new SdkUpgradeStorage();

    private SdkUpgradeStorage() {
    }

    public static SdkUpgradeStorage getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return Azeroth.getInstance().getContext().getSharedPreferences("azeroth_sdk_upgrade", Context.MODE_PRIVATE);
    }

    public synchronized void registerSdk(String sdkName, String sdkVersion) {
        Map<String, String> versions = getSdkVersions();
        versions.put(sdkName, sdkVersion);
        prefs().edit().putString("sdk_versions", CommonUtils.GSON.toJson(versions)).apply();
    }

    public synchronized Map<String, String> getSdkVersions() {
        Map<String, String> versions = CommonUtils.GSON.fromJson(prefs().getString("sdk_versions", "{}"),
                new TypeToken<HashMap<String, String>>() { }.getType());
        return versions == null ? new HashMap<>() : versions;
    }

    public List<SdkUpgradeInfo> getUpgradeInfoList() {
        List<SdkUpgradeInfo> list = CommonUtils.GSON.fromJson(prefs().getString("upgrade_info", "[]"),
                CommonUtils.TYPE_UPGRADE_INFO_LIST);
        return list == null ? new ArrayList<>() : list;
    }

    public void setUpgradeInfoList(List<SdkUpgradeInfo> list) {
        prefs().edit().putString("upgrade_info", CommonUtils.GSON.toJson(list)).apply();
    }

    public int getPromptCount() {
        return prefs().getInt("prompt_count", 0);
    }

    public void setPromptCount(int count) {
        prefs().edit().putInt("prompt_count", count).apply();
    }

    public int getLastVersionCode() {
        return prefs().getInt("version_code", 0);
    }

    /** Records the app's current version code as the one the prompt count is for. */
    public void updateVersionCode() {
        prefs().edit().putInt("version_code", AppUtils.getVersionCode(Azeroth.getInstance().getContext())).apply();
    }
}
