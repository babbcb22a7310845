package com.kwai.module.component.social.platform.wechat;

import android.content.Context;

import com.kwai.common.android.SystemUtils;

/**
 * The app's WeChat open-platform id, from the manifest's WECHAT_APPKEY meta-data (the key the
 * share proxy reads too). Null when the build carries none.
 */
public final class WeChatConfig {

  private WeChatConfig() {
  }

  public static String getAppId(Context context) {
    return SystemUtils.getMetaData(context, "WECHAT_APPKEY");
  }
}
