// Stand-in for the Azeroth SDK's ApiParams: the app's UrlParamsProviders, asked on each request.
package com.kwai.middleware.azeroth.network;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiParams {
    private final List<UrlParamsProvider> providers = new ArrayList<>();

    public void addApiParams(UrlParamsProvider provider) {
        providers.add(provider);
    }

    public Map<String, String> getUrlParams() {
        Map<String, String> params = new LinkedHashMap<>();
        for (UrlParamsProvider provider : providers) {
            params.putAll(provider.getUrlParams());
        }
        return params;
    }
}
