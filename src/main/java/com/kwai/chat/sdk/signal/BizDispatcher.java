package com.kwai.chat.sdk.signal;

import java.util.HashMap;
import java.util.Map;

/**
 * One T per business line, made on first use; null and "" both name the main line.
 */
abstract class BizDispatcher<T> {
    private final Map<String, T> byBiz = new HashMap<>();

    protected abstract T create(String biz);

    T get(String biz) {
        String key = getNonMainOrNull(biz);
        synchronized (byBiz) {
            T t = byBiz.get(key);
            if (t == null) {
                t = create(key);
                byBiz.put(key, t);
            }
            return t;
        }
    }

    /** The business line, or null for the main one. */
    static String getNonMainOrNull(String biz) {
        return biz == null || biz.isEmpty() ? null : biz;
    }
}
