/*
 * Supplies the push module's network setup: each factory call returns a new default router or call
 * adapter, and the app key is read from Azeroth's common params product name on every call.
 */
package com.velbeno.gifshow.push.api;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.network.CallAdapter;
import com.kwai.middleware.azeroth.network.DefaultApiRouter;
import com.kwai.middleware.azeroth.network.ApiRouter;
import com.kwai.middleware.azeroth.network.DefaultCallAdapter;
import com.velbeno.gifshow.push.channel.PushApiConfig;

public class PushApiConfigImpl implements PushApiConfig {
  @Override
  public ApiRouter createApiRouter() {
    return new DefaultApiRouter();
  }

  @Override
  public CallAdapter createCallAdapter() {
    return new DefaultCallAdapter();
  }

  @Override
  public String getAppKey() {
    return Azeroth.getInstance().getCommonParams().getProductName();
  }
}
