/*
 * Sends push reports through one Azeroth API client named "push", built from the PushApiConfig
 * held by PushManager's config. Each public method fills a form map, adds the shared query params,
 * and posts to a path taken from that config. Receive and click reports need a non-empty mPushInfo
 * and otherwise only log. Token registration passes the reply to an optional listener. Setting
 * sync and badge updates require a non-empty device id. PushManager must be configured before
 * construction.
 */
package com.velbeno.gifshow.push.api;

import android.text.TextUtils;
import android.util.Log;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.network.ApiClient;
import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.kwai.middleware.azeroth.network.ResponseCallback;
import com.kwai.middleware.azeroth.network.ApiRouter;
import com.kwai.middleware.azeroth.utils.Callback;
import com.kwai.middleware.azeroth.utils.Utils;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.channel.PushApiConfig;
import com.velbeno.gifshow.push.channel.PushApiService;
import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.model.PushRegisterResponse;

import java.util.HashMap;
import java.util.Map;

public class PushReporterImpl implements PushApiService {
  private PushApiConfig apiConfig;
  private ApiClient apiClient;

  public PushReporterImpl() {
    // The config is captured once here, so a PushApiConfig set on PushManager later is not seen by
    // this instance.
    apiConfig = PushManager.getInstance().getConfig().getApiConfig();
    Utils.checkNotNull(apiConfig, "You must init one PushApiConfig");
  }

  private ApiClient getApiClient() {
    // The client is created on the first post and reused after that, so the router and call
    // adapter factories run once per instance; debug output is off whatever the app's build.
    if (apiClient == null) {
      ApiRouter apiRouter = apiConfig.createApiRouter();
      Utils.checkNotNullOrEmpty(apiRouter, "ApiRouter cannot be null");
      apiClient =
          Azeroth.getInstance()
              .newApiClientBuilder("push")
              .withDefaults()
              .setDebugEnabled(false)
              .setCallAdapter(apiConfig.createCallAdapter())
              .setApiRouter(apiRouter)
              .build();
    }
    return apiClient;
  }

  private Map<String, String> buildCommonParams() {
    Map<String, String> queryMap = new HashMap<>();
    // Every request carries this fixed "sdkver" query entry, and each call builds a new map.
    queryMap.put("sdkver", "2.4.1-rc1");

    return queryMap;
  }

  @Override
  public void reportPushReceive(
      PushChannel pushChannel,
      PushMessageData pushMessageData,
      String pushChannelToken,
      boolean isOnClick) {
    // mPushInfo is posted back unchanged as "push_back"; when there is no message or the value is
    // empty, nothing is sent and a warning is logged only if PushManager logging is on.
    if (pushMessageData != null && !TextUtils.isEmpty(pushMessageData.mPushInfo)) {
      Map<String, String> postMap = new HashMap<>();
      postMap.put("push_back", pushMessageData.mPushInfo);
      ResponseCallback responseCallback = new ResponseCallback();
      getApiClient().post(apiConfig.getReceivePath(),
          buildCommonParams(), postMap, EmptyResponse.class, responseCallback);
    } else if (PushManager.getInstance().isLogEnabled()) {
      Log.w("push", "reportPushReceive data is null or data.mPushInfo is empty");
    }
  }

  @Override
  public void reportPushClick(PushChannel pushChannel, PushMessageData pushMessageData) {
    if (pushMessageData != null && !TextUtils.isEmpty(pushMessageData.mPushInfo)) {
      Map<String, String> postMap = new HashMap<>();
      postMap.put("push_back", pushMessageData.mPushInfo);
      ResponseCallback responseCallback = new ResponseCallback();
      getApiClient().post(apiConfig.getClickPath(),
          buildCommonParams(), postMap, EmptyResponse.class, responseCallback);
    } else if (PushManager.getInstance().isLogEnabled()) {
      Log.w("push", "reportPushClick data is null or data.mPushInfo is empty");
    }
  }

  @Override
  public void registerPushToken(PushChannel pushChannel, String pushChannelToken,
      final Callback<PushRegisterResponse> listener) {
    // A null or empty token returns before any request and without calling the listener, so a
    // caller waiting on it gets neither onSuccess nor onFailure.
    if (TextUtils.isEmpty(pushChannelToken)) {
      if (PushManager.getInstance().isLogEnabled()) {
        Log.w("push", "pushRegisterToken providerToken is empty");
      }
      return;
    }
    Map<String, String> postMap = new HashMap<>();
    // provider is the channel's mType as decimal text, e.g. a type of 3 is sent as "3".
    postMap.put("provider", String.valueOf(pushChannel.mType));
    postMap.put("provider_token", pushChannelToken);
    ResponseCallback<PushRegisterResponse> responseCallback =
        new ResponseCallback<PushRegisterResponse>() {
          @Override
          public void onSuccess(PushRegisterResponse response) {
            // super runs first so the base callback's handling is kept; the listener may be null.
            super.onSuccess(response);
            if (listener != null) {
              listener.onSuccess(response);
            }
          }

          @Override
          public void onFailure(Throwable throwable) {
            super.onFailure(throwable);
            if (listener != null) {
              listener.onFailure(throwable);
            }
          }
        };
    getApiClient().post(apiConfig.getRegisterPath(),
        buildCommonParams(), postMap, PushRegisterResponse.class, responseCallback);
  }

  @Override
  public void syncNotifySetting(String deviceId, boolean settingState, long lastReportTime) {
    Utils.checkNotNullOrEmpty(deviceId);
    Map<String, String> postMap = new HashMap<>();
    postMap.put("did", deviceId);
    postMap.put("enable_notify", String.valueOf(settingState));
    postMap.put("last_ts", String.valueOf(lastReportTime));
    // When the config asks for the badge to be cleared, the sync also sends badge_curr as "0", the
    // same key updateBadgeCount uses.
    if (PushManager.getInstance().getConfig().shouldClearBadge()) {
      postMap.put("badge_curr", "0");
    }
    ResponseCallback<EmptyResponse> responseCallback = new ResponseCallback<>();
    getApiClient().post(apiConfig.getSyncSettingPath(),
        buildCommonParams(), postMap, EmptyResponse.class, responseCallback);
  }

  /**
   * 更新角标未读数
   *
   * @param deviceId 当前设备ID号
   * @param count 未读数
   */
  @Override
  public void updateBadgeCount(String deviceId, int count) {
    Utils.checkNotNullOrEmpty(deviceId);
    Map<String, String> postMap = new HashMap<>();
    postMap.put("did", deviceId);
    // No range check is made here, so any int, negative ones included, is sent as decimal text,
    // e.g. 5 as "5".
    postMap.put("badge_curr", String.valueOf(count));
    ResponseCallback<EmptyResponse> responseCallback = new ResponseCallback<>();
    getApiClient().post(apiConfig.getBadgePath(),
        buildCommonParams(), postMap, EmptyResponse.class, responseCallback);
  }
}
