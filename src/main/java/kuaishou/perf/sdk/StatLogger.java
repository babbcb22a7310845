/*
 * Implements StatusReporter by turning each report into an Azeroth logger event. Key-value pairs
 * and the monitoring status become custom stat events, and plain messages become exception events
 * with type code 7. Every event carries the same common params, with PerfSDK as both source and
 * page name. The status object is serialized by a shared Gson instance with HTML escaping turned
 * off, so characters such as < and = stay literal in the JSON.
 */
package kuaishou.perf.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kuaishou.client.log.packages.nano.ClientBase;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.logger.CommonParams;
import com.kwai.middleware.azeroth.logger.CustomStatEvent;
import com.kwai.middleware.azeroth.logger.ExceptionEvent;

import kuaishou.perf.core.StatusReporter;

/**
 * 状态日志使用自定义事件上报。
 */
public final class StatLogger implements StatusReporter {
    private static Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final int switchStatErrorCode = -10;
    final int customStatErrorCode = -11;

    private static class Holder {
        private static final StatLogger instance = new StatLogger();
    }

    private StatLogger() {
    }

    public static StatLogger getInstance() {
        return Holder.instance;
    }

    /**
     * Azeroth.get() and its logger are looked up on every call, so this reporter keeps no logger
     * state of its own.
     */
    private void reportCustomEvent(String key, String value) throws IllegalStateException {
        Azeroth.get()
                .getLogger()
                .addCustomStatEvent(
                        CustomStatEvent.builder()
                                .setCommonParams(CommonParams.builder().setSource("PerfSDK").setPageName("PerfSDK").build())
                                .setParams(value)
                                .setAction(key)
                                .build());
    }

    private void reportExceptionEvent(String value, int type) throws IllegalStateException {
        Azeroth.get()
                .getLogger()
                .addExceptionEvent(
                        ExceptionEvent.builder()
                                .setCommonParams(CommonParams.builder().setSource("PerfSDK").setPageName("PerfSDK").build())
                                .setDetails(value)
                                .setTypeFromCode(type)
                                .build());
    }

    @Override
    public final void reportKeyValue(String key, String value) {
        reportCustomEvent(key, value);
    }

    @Override
    public final void reportStatus(ClientBase.PerformanceMonitoringStatus status) {
        // The action is always switch-stat, and the params are the status serialized as JSON.
        reportCustomEvent("switch-stat", gson.toJson(status));
    }

    @Override
    public void reportEvent(String msg) {
        reportExceptionEvent(msg, 7);
    }
}
