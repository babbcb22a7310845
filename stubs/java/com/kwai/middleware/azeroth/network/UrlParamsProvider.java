// Stand-in for the Azeroth SDK's UrlParamsProvider: query parameters added to every API request.
package com.kwai.middleware.azeroth.network;

import java.util.HashMap;
import java.util.Map;

public interface UrlParamsProvider {
    default Map<String, String> getUrlParams() {
        return new HashMap<>();
    }
}
