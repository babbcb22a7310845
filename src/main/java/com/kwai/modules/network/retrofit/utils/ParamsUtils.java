/*
 * Prepares request parameters and builds the sorted list used for signing. obtainParams runs in a
 * fixed order: the config processes both maps, the client salt is taken out, nulls become empty
 * strings, the request is signed, and for GET the body params move into the URL. Both maps must be
 * mutable and non-null.
 */
package com.kwai.modules.network.retrofit.utils;

import android.text.TextUtils;

import com.kwai.modules.network.retrofit.RetrofitConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

@SuppressWarnings("WeakerAccess")
public class ParamsUtils {

  /**
   * Processes url and body params, fills in missing values and signs them.
   */
  public static void obtainParams(final Request request, final RetrofitConfig.Params paramConfig,
                                  final Map<String, String> urlParams, final Map<String, String> bodyParams) {
    // These calls may add or change entries in place, so the later steps see their results.
    paramConfig.processUrlParams(urlParams);
    paramConfig.processBodyParams(bodyParams);

    // The salt is removed so it is not sent. The URL value wins, and the body is checked only when
    // that value is null or empty; a blank URL value is still removed.
    String clientSalt = urlParams.remove(NetworkDefine.PARAM_TOKEN_CLIENT_SALT);
    if (TextUtils.isEmpty(clientSalt)) {
      clientSalt = bodyParams.remove(NetworkDefine.PARAM_TOKEN_CLIENT_SALT);
    }

    // Signing then sees empty strings instead of nulls.
    escapeParams(urlParams, bodyParams);
    // Signing runs before the GET merge, so it sees URL and body params still split.
    paramConfig.processSignature(request, urlParams, bodyParams, clientSalt);

    // GET requests carry all parameters in the URL
    if ("GET".equalsIgnoreCase(request.method())) {
      // If a key is in both maps, the body value replaces the URL value.
      urlParams.putAll(bodyParams);
      bodyParams.clear();
    }
  }

  /**
   * Replacing the value of an existing key is not a structural change, so putting while iterating
   * keySet is allowed for maps such as HashMap.
   */
  private static void escapeParams(Map<String, String> urlParams, Map<String, String> bodyParams) {
    if (urlParams != null) {
      for (String key : urlParams.keySet()) {
        final String value = urlParams.get(key);
        if (value == null) {
          urlParams.put(key, "");
        }
      }
    }
    if (bodyParams != null) {
      for (String key : bodyParams.keySet()) {
        final String value = bodyParams.get(key);
        if (value == null) {
          bodyParams.put(key, "");
        }
      }
    }
  }

  /**
   * Each entry becomes key=value, with null shown as empty. Entries are sorted as whole strings,
   * so "b=1" and "a=2" give "a=2","b=1". A key found in both maps appears twice.
   */
  public static List<String> getParamList(Map<String, String> urlParams, Map<String, String> bodyParams) {
    List<String> list = new ArrayList<>(urlParams.size() + bodyParams.size());
    for (Map.Entry<String, String> next : urlParams.entrySet()) {
      list.add(next.getKey() + "=" + (next.getValue() != null ? next.getValue() : ""));
    }

    for (Map.Entry<String, String> next : bodyParams.entrySet()) {
      list.add(next.getKey() + "=" + (next.getValue() != null ? next.getValue() : ""));
    }

    // If sorting fails, the trace is printed and the list comes back in insertion order.
    try {
      Collections.sort(list);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return list;
  }

}
