package com.drarotro.start;

import android.content.Context;

import com.drarotro.application.VniApplication;
import com.drarotro.stubserver.StubServer;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.account.LocalPassport;
import com.kwai.bigshot.net.NetworkConfig;
import com.kwai.logger.http.UploadHostConfig;
import com.kwai.modules.AppGlobals;

import javax.annotation.Priority;

import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.GlobalConfigProvider;

/**
 * Robolectric's global configuration for the start and the tests: the manifest's application,
 * {@link VniApplication}, with the app's host settings (its debug host switch) pointed at the local stand-in
 * for the app's servers (stubs/server) before the application starts, as a tester's phone set to a test
 * server would be.
 */
@Priority(1)
public class LocalServerConfig implements GlobalConfigProvider {
  @Override
  public Config get() {
    return Config.Builder.defaults().setApplication(LocalServerApplication.class).build();
  }

  /**
   * VniApplication as it ships (a release build: nothing in the build sets {@code isReleaseBuild}, which a
   * release build's config would), its hosts set to the local server first and, as on a device, a native
   * library folder.
   */
  public static class LocalServerApplication extends VniApplication {
    @Override
    protected void attachBaseContext(Context base) {
      isReleaseBuild = true;
      super.attachBaseContext(base);
      getApplicationInfo().nativeLibraryDir = getDir("lib", 0).getAbsolutePath();
      AppGlobals.setGlobalContext(this);
      String server = StubServer.start();
      NetworkConfig.INSTANCE.setServerHost(server);
      NetworkConfig.INSTANCE.setLogHost(server);
      UploadHostConfig.setCustomHost(server.substring("http://".length(), server.length() - 1));
      NetworkConfig.INSTANCE.setKrnHost(server.substring(0, server.length() - 1));
      System.setProperty("azeroth.api.base", server.substring(0, server.length() - 1));
    }

    /** The passport client on the local server too, after the app's own async set-up, as the tests' LocalPassport does. */
    @Override
    public void onCreate() {
      super.onCreate();
      try {
        LocalPassport.start(() -> AccountManager.Companion.getDelegate().getTokenInfo());
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
