/*
 * The way an SDK reports its name and version for upgrade checks.
 */
package com.kwai.middleware.azeroth.upgrade;

public interface SdkRegister {
  /**
   * 注册SDK以及相应版本
   */
  void register(String sdkName, String sdkVersion);
}
