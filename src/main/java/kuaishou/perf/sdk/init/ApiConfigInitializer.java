/*
 * Hands the shared RetrofitManager singleton one anonymous set of request parameters that its
 * network clients draw on. Context, user id and device id are not copied here; each getter reads
 * DefaultInitilizer.config when it is called. DefaultInitilizer.config must therefore be assigned
 * before the manager asks for these values. App name, client key and version code are fixed
 * literals. All remaining fields return an empty string, and the handler getter returns null.
 */
package kuaishou.perf.sdk.init;

import android.content.Context;

import com.velbeno.retrofit.RetrofitConfig;
import com.velbeno.retrofit.RetrofitManager;
import com.velbeno.retrofit.RetrofitParams;

import kuaishou.perf.sdk.DefaultInitilizer;

public class ApiConfigInitializer {
  // Registers the common request parameters; most of them are left empty by the SDK.
  public static void initApiConfig() {
    RetrofitManager.getInstance().init(new RetrofitParams() {
      @Override
      public Context getContext() {
        // The application is looked up on each call rather than captured when initApiConfig runs.
        return DefaultInitilizer.config.application;
      }

      @Override
      public RetrofitConfig.Handler getHandler() {
        // No handler is supplied, so the manager receives null here.
        return null;
      }

      @Override
      public String getAppName() {
        return "demo-android";
      }

      @Override
      public String getClientKey() {
        return "CLIENT_KEY_PLACEHOLDER";
      }

      @Override
      public String getVersionCode() {
        return "0";
      }

      @Override
      public String getVersion() {
        return "";
      }

      @Override
      public String getChannel() {
        return "";
      }

      @Override
      public String getManufacturer() {
        return "";
      }

      @Override
      public String getDeviceModel() {
        return "";
      }

      @Override
      public String getUserId() {
        // Returns the current configured value, so a user id changed after init shows up in later
        // calls.
        return DefaultInitilizer.config.getUserId();
      }

      @Override
      public String getDeviceId() {
        return DefaultInitilizer.config.getDeviceId();
      }

      @Override
      public String getOsVersion() {
        return "";
      }

      @Override
      public String getLanguage() {
        return "";
      }

      @Override
      public String getCountryCode() {
        return "";
      }

      @Override
      public String getNetworkType() {
        return "";
      }

      @Override
      public String getLatitude() {
        return "";
      }

      @Override
      public String getLongitude() {
        return "";
      }

      @Override
      public String getUserAgent() {
        return "";
      }

      @Override
      public String getApiToken() {
        return "";
      }

      @Override
      public String getSecurityToken() {
        return "";
      }

      @Override
      public String getPassToken() {
        return "";
      }

      @Override
      public String getMcc() {
        return "";
      }
    });
  }
}
