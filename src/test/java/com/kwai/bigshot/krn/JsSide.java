package com.kwai.bigshot.krn;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.WritableNativeMap;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * The JS side of a running React Native bridge (no JS engine runs on the JVM): the events that the native side
 * sends to JS (device events and view events) are kept. Its tests instrument com.facebook.react.bridge and shadow
 * the native maps with ShadowNativeMap, which keeps their values in Java.
 */
public final class JsSide {
    /** Name and data of each event sent to JS. */
    public final List<Object[]> events = new CopyOnWriteArrayList<>();

    public CatalystInstance instance() {
        return stand(CatalystInstance.class);
    }

    @SuppressWarnings("unchecked")
    private <T> T stand(Class<T> type) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("emit")) {
                events.add(args);
            } else if (method.getName().equals("receiveEvent")) {
                events.add(new Object[] {args[1], args[2]});
            } else if (method.getName().equals("getJSModule")) {
                return stand((Class<?>) args[0]);
            } else if (method.getReturnType().isInterface()) {
                return stand(method.getReturnType());
            }
            return method.getReturnType() == boolean.class ? false : null;
        });
    }

    /** The values under key of the events of that name sent to JS. */
    public List<Object> sent(String name, String key) {
        return events.stream().filter(e -> e[0].equals(name))
                .map(e -> ((ShadowNativeMap) Shadow.extract(e[1])).values.get(key)).collect(Collectors.toList());
    }

    /** React Native's native map (libreactnativejni) with its string and number values kept in Java. */
    @Implements(WritableNativeMap.class)
    public static class ShadowNativeMap {
        final Map<String, Object> values = new HashMap<>();

        @Implementation
        public void putString(String key, String value) {
            values.put(key, value);
        }

        @Implementation
        public void putDouble(String key, double value) {
            values.put(key, value);
        }
    }
}
