/*
 * Stores several named values in an OkHttp request's single tag by keeping a Map there. getTag
 * returns null when the tag is not a Map, and setTag returns a rebuilt request that callers must
 * use.
 */
package com.kwai.modules.network.retrofit.utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class RequestTagUtils {

  @SuppressWarnings("unchecked")
  public static <T> T getTag(Request request, String type) {
    final Object object = request.tag();
    if (!(object instanceof Map)) {
      return null;
    }
    // The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
    // assigns the result.
    return (T) ((Map) object).get(type);
  }

  public static Request setTag(Request request, String type, Object value) {
    final Object object = request.tag();
    final Map tags;
    if (object instanceof Map) {
      // An existing map is changed in place, so the original request also sees the new entry.
      tags = (Map) object;
    } else {
      tags = new HashMap();
    }
    tags.put(type, value);
    return request.newBuilder()
        .tag(tags)
        .build();
  }

}
