// Stand-in for the Azeroth SDK's CommonParams: the app's identity that Azeroth adds to requests.
package com.kwai.middleware.azeroth.configs;

import android.app.Application;

public interface CommonParams {
    Application getApplication();

    String getProductName();

    String getDeviceId();

    String getUserId();

    boolean isTestEnv();

    boolean isDebugMode();
}
