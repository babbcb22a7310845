/*
 * Interface through which request code asks for the host to use for a given route type.
 */
package com.kwai.modules.network.retrofit.router;

import android.text.TextUtils;

/**
 * Proxy Router Interface
 */
public interface Router {

  class RouteConfig {
    public String host;
    public boolean forceHttp;

    /**
     * A route is usable with a non-empty host or with forceHttp set; for example, a null host with
     * forceHttp true still counts as valid.
     */
    public boolean isValid() {
      return !TextUtils.isEmpty(host) || forceHttp;
    }
  }

  RouteConfig getRoute(@RouteType int routeType);

}
