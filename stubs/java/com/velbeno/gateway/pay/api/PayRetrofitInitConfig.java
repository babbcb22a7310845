// Stand-in for the pay gateway SDK's network hooks (the maker's payment gateway, not served by a
// registry): what the app tells the SDK about its user agent, cookies and gateway links.
package com.velbeno.gateway.pay.api;

import android.content.Context;
import android.net.Uri;

import java.util.List;

public interface PayRetrofitInitConfig {
    String getUserAgent();

    boolean isKwaiUrl(String url);

    List<String> getExtraCookieList();

    void processGatewayPayUri(Context context, Uri uri);
}
