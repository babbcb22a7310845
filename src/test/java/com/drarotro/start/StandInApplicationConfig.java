package com.drarotro.start;

import android.app.Application;

import javax.annotation.Priority;

import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.GlobalConfigProvider;

/**
 * Robolectric's global configuration for the start and the tests: the application named in the manifest
 * (com.drarotro.application.VniApplication) is used as soon as it is in the build; until then a plain
 * {@link Application} stands in, so that what compiles can run.
 */
@Priority(1)
public class StandInApplicationConfig implements GlobalConfigProvider {
  static final String APPLICATION = "com.drarotro.application.VniApplication";

  @Override
  public Config get() {
    Config.Builder config = Config.Builder.defaults();
    try {
      Class.forName(APPLICATION, false, getClass().getClassLoader());
    } catch (ClassNotFoundException e) {
      config.setApplication(Application.class);
    }
    return config.build();
  }
}
