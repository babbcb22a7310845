// Stand-in for the Azeroth SDK's InitConfig: what the app hands to Azeroth.init.
package com.kwai.middleware.azeroth.configs;

public interface InitConfig {
    CommonParams getCommonParams();

    /** Request timeout in milliseconds. */
    default long getTimeout() {
        return 10_000L;
    }
}
