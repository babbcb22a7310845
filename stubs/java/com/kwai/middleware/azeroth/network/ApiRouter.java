// Stand-in for the Azeroth SDK's ApiRouter: the base URL (scheme and host) an ApiClient posts to.
package com.kwai.middleware.azeroth.network;

public interface ApiRouter {
    String getBaseUrl();
}
