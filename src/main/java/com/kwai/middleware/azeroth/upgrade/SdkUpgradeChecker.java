/*
 * A process-wide singleton that records registered SDK versions and decides when to show the
 * upgrade dialog. All registration and checking work runs on one background thread, so those tasks
 * run one at a time in the order they were submitted. checkUpgrade first compares the stored
 * upgrade list with the registered versions and, if any prompt is due, posts the dialog to the
 * main thread. It then reports the registered versions to the console and stores the returned
 * list, which a later check reads. The checking flag stops two checks from overlapping.
 */
package com.kwai.middleware.azeroth.upgrade;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.SdkUpgradeStorage;
import com.kwai.middleware.azeroth.utils.AppUtils;
import com.kwai.middleware.azeroth.utils.Callback;
import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.kwai.middleware.azeroth.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 版本更新检查
 *
 */
public final class SdkUpgradeChecker implements SdkRegister {

  private Handler mainHandler;
  private volatile AtomicBoolean checking;
  private Executor executor;

  private final static class SingletonHolder {
    private static final SdkUpgradeChecker INSTANCE = new SdkUpgradeChecker();
  }

  public static SdkUpgradeChecker getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private SdkUpgradeChecker() {
    mainHandler = new Handler(Looper.getMainLooper());
    checking = new AtomicBoolean(false);
    // With a single thread, storage writes from register never interleave with a check.
    executor = Executors.newSingleThreadExecutor();
  }

  public void checkUpgrade() {
    executor.execute(() -> checkUpgrades());
    executor.execute(() -> requestUpgradeInfo());
  }

  @Override
  public void register(String sdkName, String sdkVersion) {
    executor.execute(() -> registerSdk(sdkName, sdkVersion));
  }

  private static void registerSdk(String sdkName, String sdkVersion) {
    try {
      SdkUpgradeStorage.getInstance().registerSdk(sdkName, sdkVersion);
    } catch (Exception e) {
      Log.e("SdkUpgradeChecker", "register", e);
    }
  }

  /**
   * 升级之前做一些检查，看是否具备检查更新的条件。
   */
  private boolean canCheck() {
    // A check needs the feature switch on and the main process. After that, a stored prompt count
    // above 3 stops checking, so a count of 3 still checks and a count of 4 does not.
    if (!Azeroth.getInstance().isSdkUpgradeCheckEnabled()
        || !SystemUtils.isInMainProcess(Azeroth.getInstance().getContext())) {
      return false;
    }
    // 弹窗次数超过上限时不再检查
    if (SdkUpgradeStorage.getInstance().getPromptCount() > 3) {
      return false;
    }
    // compareAndSet lets only one caller through while the flag is false, and checkUpgrades clears
    // the flag when it finishes.
    if (!checking.compareAndSet(false, true)) {
      return false;
    }
    return true;
  }

  private void checkUpgrades() {
    int lastedVersionCode = SdkUpgradeStorage.getInstance().getLastVersionCode();
    // When the app's version code is higher than the stored one, the prompt count is reset to 0
    // and updateVersionCode is called, so each new app version gets a fresh run of prompts.
    if (AppUtils.getVersionCode(Azeroth.getInstance().getContext()) > lastedVersionCode) {
      SdkUpgradeStorage.getInstance().setPromptCount(0);
      SdkUpgradeStorage.getInstance().updateVersionCode();
    }
    if (!canCheck()) {
      return;
    }
    // 达到条件，遍历出所有需要弹出的升级信息
    List<SdkUpgradeInfo> tosUpgrades = new ArrayList<>();
    List<SdkUpgradeInfo> upgradeInfoList = SdkUpgradeStorage.getInstance().getUpgradeInfoList();
    Map<String, String> sdkVersions = SdkUpgradeStorage.getInstance().getSdkVersions();
    // An entry qualifies only if it asks for a prompt, its SDK is registered, and its remote
    // version is strictly newer than the registered one.
    for (SdkUpgradeInfo info : upgradeInfoList) {
      // 判断是否需要升级弹窗提示
      if (info.mIsPrompt
          && sdkVersions.containsKey(info.mSdkName)
          && isNewerVersion(info.mSdkVersion, sdkVersions.get(info.mSdkName))) {
        tosUpgrades.add(info);
      }
    }
    // 弹窗
    if (!tosUpgrades.isEmpty()) {
      // The dialog opens on the main thread after a 3-second delay, but the prompt count is raised
      // at once.
      mainHandler.postDelayed(() -> showDialog(tosUpgrades), 3 * 1000);
      SdkUpgradeStorage.getInstance().setPromptCount(SdkUpgradeStorage.getInstance().getPromptCount() + 1);
    }
    checking.set(false);
  }

  private static void showDialog(List<SdkUpgradeInfo> upgradeInfoList) {
    SdkUpgradeDialogActivity.start(upgradeInfoList);
  }

  /**
   * Whether newVersion is newer than oldVersion.
   *
   * @param newSdkVersion 新版本号
   * @param oldSdkVersion 旧版本号
   * @return 新版本号比旧版本号高返回true，否则false
   */
  private boolean isNewerVersion(String newSdkVersion, String oldSdkVersion) {
    // If either version is empty, the result is false, so that entry never prompts.
    if (TextUtils.isEmpty(newSdkVersion)
        || TextUtils.isEmpty(oldSdkVersion)) {
      return false;
    }
    List<Integer> newVersions = CommonUtils.getVersionNumbers(newSdkVersion);
    List<Integer> oldVersions = CommonUtils.getVersionNumbers(oldSdkVersion);
    int index = 0;
    // The parts are compared in order and the first differing part decides. When one list is a
    // prefix of the other, the longer one counts as newer: [1,2,0] against [1,2] gives true, and
    // [1,2] against [1,2] gives false.
    while (index < newVersions.size() && index < oldVersions.size()) {
      if (newVersions.get(index).intValue() != oldVersions.get(index).intValue()) {
        return newVersions.get(index) > oldVersions.get(index);
      }
      index++;
    }
    return index < newVersions.size();
  }

  /**
   * 给管理台发送当前sdk版本信息
   */
  private void requestUpgradeInfo() {
    // The same switch and main-process checks as canCheck apply here, but not the prompt cap or
    // the checking flag, so versions are still reported after prompting stops.
    if (!Azeroth.getInstance().isSdkUpgradeCheckEnabled()) {
      return;
    }
    if (!SystemUtils.isInMainProcess(Azeroth.getInstance().getContext())) {
      return;
    }
    Map<String, String> map = new HashMap<>();
    map.put("product_name", Azeroth.getInstance().getConfig().getProductName());
    JsonArray jsonArray = new JsonArray();
    Map<String, String> sdkVersions = SdkUpgradeStorage.getInstance().getSdkVersions();
    for (Map.Entry<String, String> entry : sdkVersions.entrySet()) {
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("name", entry.getKey());
      jsonObject.addProperty("version", entry.getValue());
      jsonArray.add(jsonObject);
    }
    // The sdkinfo value is a JSON array string holding one name and version object for each
    // registered SDK.
    map.put("sdkinfo", jsonArray.toString());

    Azeroth.getInstance().newApiRequesterBuilder("azeroth")
        .setHost(getHost())
        .setUseHttps(true)
        .build()
        .request("/rest/client/middleware/sdkcheck", map,
            SdkUpgradeResponse.class, new Callback() {
              @Override
              public void onSuccess(Object data) {
                handleResponse((SdkUpgradeResponse) data);
              }

              @Override
              public void onFailure(Throwable throwable) {
                Log.e("SdkUpgradeChecker", "requestUpgradeInfoList onFailure", throwable);
              }

              public void handleResponse(SdkUpgradeResponse data) {
                Log.i("SdkUpgradeChecker", Thread.currentThread()
                    + " requestUpgradeInfoList onSuccess" + CommonUtils.GSON.toJson(data));
                // The returned list replaces the stored one, so it is read by a later
                // checkUpgrades and not by the one that just ran.
                SdkUpgradeStorage.getInstance().setUpgradeInfoList(data.mUpgradeInfoList);
              }
            });
  }

  private String getHost() {
    return Azeroth.getInstance().getConfig().isTestEnv() ? "test-console.upgrade.example" : "console.upgrade.example";
  }
}
