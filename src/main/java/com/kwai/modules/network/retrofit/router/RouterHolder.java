package com.kwai.modules.network.retrofit.router;

/**
 * Proxy Router Holder
 */
public class RouterHolder {

  /**
   * Starts null; readers must handle a router that was never set.
   */
  public static Router router = null;

}
