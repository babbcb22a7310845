package com.kwai.common.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands a callback across an Intent: register gives a key to put in the extras, and the started
 * screen takes the callback back by that key (once).
 */
public final class CallbackRegistry {
    private static final CallbackRegistry INSTANCE = new CallbackRegistry();

    private final Map<String, Object> callbacks = new ConcurrentHashMap<>();

    private CallbackRegistry() {}

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    public String registerCallback(Object callback) {
        String key = UUID.randomUUID().toString();
        callbacks.put(key, callback);
        return key;
    }

    /** The callback registered under key, removed from the registry; null when there is none. */
    public Object getCallback(String key) {
        return key == null ? null : callbacks.remove(key);
    }
}
