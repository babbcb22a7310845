// Stand-in for the Azeroth SDK's InitConfig: what the app hands to Azeroth.init.
package com.kwai.middleware.azeroth.configs;

import com.kwai.middleware.azeroth.network.NetworkConfig;

public interface InitConfig {
    CommonParams getCommonParams();

    /** The app's additions to API requests; none by default. */
    default NetworkConfig getNetworkConfig() {
        return null;
    }

    /** Request timeout in milliseconds. */
    default long getTimeout() {
        return 10_000L;
    }
}
