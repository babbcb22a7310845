// Stand-in for the Kanas analytics SDK's core: started with a KanasConfig, it takes page, element,
// task and custom-stat events, stamps each with the session, current page, device id and the
// agent's A/B config, and hands it as JSON to the config's KanasLogger (logcat "Kanas" as well).
// There is no upload: the log servers are not part of this build.
package com.kwai.kanas;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kwai.kanas.interfaces.Element;
import com.kwai.kanas.interfaces.KanasConfig;
import com.kwai.kanas.interfaces.Page;
import com.kwai.kanas.interfaces.Task;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public final class Kanas {
    private static final String TAG = "Kanas";
    private static final Gson GSON = new Gson();
    private static final Kanas INSTANCE = new Kanas();

    private volatile KanasConfig mConfig;
    private volatile Page mCurrentPage;
    private volatile boolean mAutoPageView = true;
    private final String mSessionId = UUID.randomUUID().toString();

    private Kanas() {
    }

    public static Kanas get() {
        return INSTANCE;
    }

    /** A Bundle's entries as a JSON object text; null gives "". */
    public static String toJson(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        Map<String, Object> map = new TreeMap<>();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return GSON.toJson(map);
    }

    public void startWithConfig(Application application, KanasConfig config) {
        mConfig = config;
    }

    public KanasConfig getConfig() {
        return mConfig;
    }

    public void disableAutoPageView() {
        mAutoPageView = false;
    }

    public void setCurrentPage(Page page) {
        mCurrentPage = page;
        JsonObject event = new JsonObject();
        event.addProperty("name", page.name);
        event.addProperty("eventId", page.eventId);
        event.addProperty("status", page.status);
        event.addProperty("pageType", page.pageType);
        event.addProperty("params", page.params);
        event.addProperty("details", page.details);
        event.addProperty("auto", mAutoPageView);
        report("PAGE", event);
    }

    public void addElementShowEvent(String action, Bundle params) {
        addElementShowEvent(Element.builder().action(action).params(toJson(params)).build());
    }

    public void addElementShowEvent(Element element) {
        JsonObject event = new JsonObject();
        event.addProperty("action", element.action);
        event.addProperty("params", element.params);
        event.addProperty("details", element.details);
        report("ELEMENT_SHOW", event);
    }

    public void addTaskEvent(Task task) {
        JsonObject event = new JsonObject();
        event.addProperty("action", task.action);
        event.addProperty("type", task.type);
        event.addProperty("status", task.status);
        event.addProperty("operationType", task.operationType);
        event.addProperty("sessionId", task.sessionId);
        event.addProperty("params", task.params);
        event.addProperty("details", task.details);
        report("TASK", event);
    }

    public void addCustomStatEvent(String key, String value) {
        JsonObject event = new JsonObject();
        event.addProperty("key", key);
        event.addProperty("value", value);
        report("CUSTOM_STAT", event);
    }

    private void report(String type, JsonObject event) {
        KanasConfig config = mConfig;
        if (config == null) {
            Log.w(TAG, "Kanas not started, " + type + " dropped: " + event);
            return;
        }
        event.addProperty("sessionId", mSessionId);
        event.addProperty("deviceId", config.deviceId());
        event.addProperty("time", System.currentTimeMillis());
        Page page = mCurrentPage;
        if (page != null && !"PAGE".equals(type)) {
            event.addProperty("page", page.name);
        }
        if (config.agent() != null && config.agent().abTestConfig() != null) {
            event.add("abTest", GSON.toJsonTree(config.agent().abTestConfig()));
        }
        String json = event.toString();
        Log.d(TAG, type + " " + json);
        if (config.logger() != null) {
            config.logger().logEvent(type, json);
        }
    }
}
