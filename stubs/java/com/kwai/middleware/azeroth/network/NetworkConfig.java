// Stand-in for the Azeroth SDK's NetworkConfig: the app's additions to API requests.
package com.kwai.middleware.azeroth.network;

public interface NetworkConfig {
    ApiParams getApiParams();
}
