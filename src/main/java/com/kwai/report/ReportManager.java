/*
 * Forwards app analytics events (page views, element exposures, clicks, tasks, custom events and
 * launch events) to the Kanas SDK singleton through static methods. A single static
 * ParamsProvider, set through setParamsProvider, supplies one key/value pair. The page, exposure
 * and click methods add that pair to each event's Bundle before sending it. Most methods catch
 * exceptions and only print or log them, so a failed report does not reach the caller;
 * reportLaunchEvent has no such guard.
 */
package com.kwai.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.kwai.kanas.Kanas;
import com.kwai.kanas.interfaces.Page;
import com.kwai.kanas.interfaces.Task;
import com.kwai.report.model.LaunchCustomEvent;
import com.kwai.report.model.LaunchEventJsonKt;

import java.util.HashMap;
import java.util.Map;

public class ReportManager {

    /**
     * Supplies one common pair, where first becomes the Bundle key and second its value.
     */
    public static interface ParamsProvider {
        Pair<String, String> getCommonParams();
    }

    /**
     * Shared by every report method; while it is null, no common pair is added to any event.
     */
    private static ParamsProvider paramsProvider;

    public static void setParamsProvider(ParamsProvider paramsProvider) {
        ReportManager.paramsProvider = paramsProvider;
    }

    /**
     * Exceptions from Kanas, for example when it has not been started yet, are logged under the
     * tag "disableAutoPageView" instead of being thrown.
     */
    public static void disableAutoPageView2() {
        try {
            Kanas.get().disableAutoPageView();
        } catch (Exception e) {
            Log.e("disableAutoPageView", "err=" + e.getMessage());
        }
    }

    /**
     * 上报启动打点事件
     */
    public static void reportLaunchEvent(long time) {
        // The launch event carries only the time and an empty extra map, and its JSON form is sent
        // as custom event content under the event's own action. There is no try block, so a Kanas
        // failure propagates to the caller.
        LaunchCustomEvent customEvent = new LaunchCustomEvent(time, java.util.Collections.emptyMap());
        String content = LaunchEventJsonKt.toJson(customEvent);
        Kanas.get().addCustomStatEvent(customEvent.getAction(), content);
    }

    /**
     * eventName serves as both the page name and the event id. A null params Bundle is replaced
     * only when a provider is set; otherwise null goes straight to the page builder.
     */
    public static void setCurrentPage2(String eventName, Bundle params) {
        try {
            if (paramsProvider != null) {
                if (params == null) {
                    params = new Bundle();
                }
                Pair<String, String> commonParams = paramsProvider.getCommonParams();
                // This writes into the caller's Bundle, and an existing entry with the same key is
                // overwritten.
                params.putString(commonParams.first, commonParams.second);
            }
            Kanas.get().setCurrentPage(Page.builder().name(eventName).params(params).eventId(eventName).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setCurrentPageDefault(String eventName) {
        setCurrentPage2(eventName, new Bundle());
    }

    /**
     * 上报元素曝光日志
     */
    public static void reportElementShow(String eventName) {
        // A null or empty name is dropped silently.
        if (!TextUtils.isEmpty(eventName)) {
            reportElementShowWithParams(eventName, new Bundle());
        }
    }

    /**
     * 上报元素曝光日志，自定义参数
     */
    public static void reportElementShowWithParams(String eventName, Bundle params) {
        try {
            if (paramsProvider != null) {
                if (params == null) {
                    params = new Bundle();
                }
                Pair<String, String> commonParams = paramsProvider.getCommonParams();
                params.putString(commonParams.first, commonParams.second);
            }
            // params can still be null here only when no provider is set, and in that case nothing
            // is sent.
            if (params != null) {
                Kanas.get().addElementShowEvent(eventName, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报自定义事件
     */
    public static void reportCustomEvent(String action, String data) {
        try {
            Kanas.get().addCustomStatEvent(action, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报点击事件
     */
    public static void reportClickEvent(String action, Map<String, String> map) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Entries from map are copied first and the common pair last, so a map key equal to the
        // provider's key ends up with the provider's value.
        Bundle bundle = new Bundle();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        // This runs outside the try block, so an exception from getCommonParams reaches the
        // caller, unlike in the page and exposure methods.
        if (paramsProvider != null) {
            Pair<String, String> stringStringPair = paramsProvider.getCommonParams();
            bundle.putString(stringStringPair.first, stringStringPair.second);
        }
        try {
            // Type 1 and operation type 1 are fixed for every click, and reportTaskEvent uses the
            // same values.
            Task task = Task.builder().type(1).operationType(1)
                    .action(action).params(bundle).build();
            Kanas.get().addTaskEvent(task);
            Log.d("ReportManager", "reportClickEvent->" + task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportTaskEvent(String action, String data) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        try {
            // The task has the same shape as a click, but params is the raw data string and no
            // common pair is added.
            Task task = Task.builder().type(1).operationType(1)
                    .action(action).params(data).build();
            Kanas.get().addTaskEvent(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a click that carries only the common pair, and only when a provider is set.
     */
    public static void reportClickEventDefault(String action) {
        reportClickEvent(action, new HashMap<>());
    }


}
