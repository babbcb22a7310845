package com.kwai.modules.network;

import java.util.Map;

public class UrlHelper {
    /**
     * Appends the params as "key=value" pairs joined by '&', after '?' (or after '&' when the url
     * already has a query). Keys and values are appended as given, not encoded.
     */
    public static String appendUrlParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = url.indexOf('?') >= 0 ? '&' : '?';
        if (url.endsWith("?") || url.endsWith("&")) {
            sep = 0;
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sep != 0) {
                sb.append(sep);
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
            sep = '&';
        }
        return sb.toString();
    }
}
