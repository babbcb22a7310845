// Stand-in for the Azeroth SDK's DefaultApiRouter: https://api.example, or the system property
// azeroth.api.base (e.g. http://127.0.0.1:8080) for the local stand-in of the servers.
package com.kwai.middleware.azeroth.network;

import com.kwai.middleware.azeroth.utils.TextUtils;

public class DefaultApiRouter implements ApiRouter {
    @Override
    public String getBaseUrl() {
        String base = System.getProperty("azeroth.api.base");
        return TextUtils.isEmpty(base) ? "https://api.example" : base;
    }
}
