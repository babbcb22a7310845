package com.velbeno.gifshow.push.channel;

import com.kwai.middleware.azeroth.network.ApiRouter;
import com.kwai.middleware.azeroth.network.CallAdapter;

/**
 * Where PushReporterImpl sends its reports: the Azeroth router and call adapter, and the path of
 * each push API (the same paths the app's own PushApi posts to).
 */
public interface PushApiConfig {

  ApiRouter createApiRouter();

  CallAdapter createCallAdapter();

  String getAppKey();

  default String getRegisterPath() {
    return "/rest/infra/push/token/vni/bind/android";
  }

  default String getReceivePath() {
    return "/rest/infra/push/ack/vni/arrive";
  }

  default String getClickPath() {
    return "/rest/infra/push/ack/vni/click";
  }

  default String getSyncSettingPath() {
    return "/rest/infra/push/status/vni/set";
  }

  default String getBadgePath() {
    return "/rest/infra/push/status/vni/set";
  }
}
