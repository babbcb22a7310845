/*
 * Keeps objects in a process-wide map under generated string keys, so one component can store an
 * object and hand the key to another to fetch it. store returns the key, get reads only when the
 * value has the requested type, take reads and then removes on a match, and remove drops the entry
 * whatever its type.
 */
package com.kwai.moved.utility;

import java.util.HashMap;

public class ObjectHolder {
    private ObjectHolder() {
    }

    private static class SingletonHolder {
        private static final ObjectHolder INSTANCE = new ObjectHolder();
    }

    public static ObjectHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Static, so every caller of getInstance shares the same entries.
     */
    private static HashMap<String, Object> entries = new HashMap<>();

    public <T> T get(String key, Class<T> type) {
        // A missing key and a value of another type both give null.
        if (type.isInstance(entries.get(key))) {
            return (T) entries.get(key);
        }
        return null;
    }

    public <T> T take(String key, Class<T> type) {
        T object = get(key, type);
        if (object != null) {
            remove(key);
        }
        return object;
    }

    public <T> T remove(String key) {
        return (T) entries.remove(key);
    }

    public <T> String store(Object object) {
        String key = generateKey();
        entries.put(key, object);
        return key;
    }

    /**
     * Keys join the current time in milliseconds and a random double from 0 up to 100, and a new
     * pair is drawn while the key is already in the map.
     */
    private static String generateKey() {
        String key = null;

        // retry until the key is not already in use
        while (key == null || entries.containsKey(key)) {
            long timeStamp = System.currentTimeMillis();
            double ran = Math.random() * 100;
            key = timeStamp + "_" + ran;
        }

        return key;
    }
}
