// Stand-in for the Azeroth middleware SDK's core: holds the app's InitConfig (context, common
// params, debug flag), runs the SDK-upgrade check at init, builds API requesters and takes the
// SDK's custom log events (kept in logcat under "Azeroth").
package com.kwai.middleware.azeroth;

import android.content.Context;
import android.util.Log;

import com.kwai.middleware.azeroth.configs.CommonParams;
import com.kwai.middleware.azeroth.configs.InitConfig;
import com.kwai.middleware.azeroth.network.ApiRequester;
import com.kwai.middleware.azeroth.upgrade.SdkUpgradeChecker;
import com.kwai.middleware.azeroth.utils.CommonUtils;

import java.util.Map;

public final class Azeroth {
    private static final Azeroth INSTANCE = new Azeroth();
    /** The stand-in's version, as it registers for the SDK-upgrade check. */
    public static final String SDK_VERSION = "1.0.0";

    private volatile InitConfig mInitConfig;
    private final Logger mLogger = new Logger();
    private final EventLogger mEventLogger = new EventLogger();

    private Azeroth() {
    }

    public static Azeroth get() {
        return INSTANCE;
    }

    public static Azeroth getInstance() {
        return INSTANCE;
    }

    /** As the SDK's init: it registers itself with the SDK-upgrade check and runs the check. */
    public Azeroth init(InitConfig config) {
        mInitConfig = config;
        SdkUpgradeChecker.getInstance().register("azeroth", SDK_VERSION);
        SdkUpgradeChecker.getInstance().checkUpgrade();
        return this;
    }

    private InitConfig initConfig() {
        if (mInitConfig == null) {
            throw new IllegalStateException("Azeroth is not initialized");
        }
        return mInitConfig;
    }

    public InitConfig getInitConfig() {
        return initConfig();
    }

    public CommonParams getConfig() {
        return initConfig().getCommonParams();
    }

    public CommonParams getCommonParams() {
        return getConfig();
    }

    public Context getContext() {
        return getConfig().getApplication();
    }

    public boolean isDebugMode() {
        return mInitConfig != null && getConfig().isDebugMode();
    }

    public boolean isDebug() {
        return isDebugMode();
    }

    /** The SDK-upgrade check runs once Azeroth is set up. */
    public boolean isSdkUpgradeCheckEnabled() {
        return mInitConfig != null;
    }

    public ApiRequester.Builder newApiRequesterBuilder(String subBiz) {
        return new ApiRequester.Builder(subBiz);
    }

    public com.kwai.middleware.azeroth.network.ApiClient.Builder newApiClientBuilder(String subBiz) {
        return new com.kwai.middleware.azeroth.network.ApiClient.Builder(subBiz);
    }

    public com.kwai.middleware.azeroth.logger.EventReporter getEventLogger() {
        return mEventLogger;
    }

    public Logger getLogger() {
        return mLogger;
    }

    /** The SDK's log (logcat) and its custom-event log. */
    public static final class Logger {
        public void debug(String tag, String message) {
            Log.d(tag, message);
        }

        public void debug(String tag, String message, Throwable throwable) {
            Log.d(tag, message, throwable);
        }

        public void d(String tag, String message) {
            Log.d(tag, message);
        }

        public void d(String tag, String message, Throwable throwable) {
            Log.d(tag, message, throwable);
        }

        public void info(String tag, String message) {
            Log.i(tag, message);
        }

        public void warn(String tag, String message) {
            Log.w(tag, message);
        }

        public void error(String tag, String message) {
            Log.e(tag, message);
        }

        public void error(String tag, String message, Throwable throwable) {
            Log.e(tag, message, throwable);
        }

        public void logCustomEvent(String sdkName, String subBiz, String key, Map<String, String> params) {
            Log.i("Azeroth", sdkName + "/" + subBiz + " " + key + " " + CommonUtils.GSON.toJson(params));
        }

        public void logCustomEvent(String sdkName, String key, String value) {
            Log.i("Azeroth", sdkName + " " + key + " " + value);
        }

        public void addCustomStatEvent(com.kwai.middleware.azeroth.logger.CustomStatEvent event) {
            Log.i("Azeroth", "stat " + event.getAction() + " " + event.getParams());
        }

        public void addExceptionEvent(com.kwai.middleware.azeroth.logger.ExceptionEvent event) {
            Log.i("Azeroth", "exception " + event.getType() + " " + event.getDetails());
        }
    }

    /** The SDK's event log: events are kept in logcat under "Azeroth"; no upload. */
    static final class EventLogger implements com.kwai.middleware.azeroth.logger.EventReporter {
        private static void log(String kind, Object event) {
            Log.i("Azeroth", kind + " " + event);
        }

        @Override
        public void addCustomStatEvent(com.kwai.middleware.azeroth.logger.CustomStatEvent event) {
            log("stat", event);
        }

        @Override
        public void addCustomProtoEvent(com.kwai.middleware.azeroth.logger.CustomProtoEvent event) {
            log("proto", event);
        }

        @Override
        public void addExceptionEvent(com.kwai.middleware.azeroth.logger.ExceptionEvent event) {
            log("exception", event);
        }

        @Override
        public void addElementShowEvent(com.kwai.middleware.azeroth.logger.ElementShowEvent event,
                com.kwai.middleware.azeroth.logger.UrlPage urlPage) {
            log("show", event);
        }

        @Override
        public void addTaskEvent(com.kwai.middleware.azeroth.logger.TaskEvent event,
                com.kwai.middleware.azeroth.logger.UrlPage urlPage) {
            log("task", event);
        }

        @Override
        public void setCurrentPage(com.kwai.middleware.azeroth.logger.PageEvent pageEvent) {
            log("page", pageEvent);
        }

        /** The page as an event: eventId is its identity, content its name. */
        @Override
        public com.kwai.middleware.azeroth.logger.BaseEvent buildUrlPackage(com.kwai.middleware.azeroth.logger.UrlPage page) {
            return com.kwai.middleware.azeroth.logger.BaseEvent.newBuilder().setType("URL_PACKAGE")
                    .setEventId(page.identity()).setContent(page.page()).build();
        }

        @Override
        public com.kwai.middleware.azeroth.logger.BaseEvent buildReferUrlPackage(com.kwai.middleware.azeroth.logger.UrlPage page) {
            return com.kwai.middleware.azeroth.logger.BaseEvent.newBuilder().setType("REFER_URL_PACKAGE")
                    .setEventId(page.identity()).setContent(page.page()).build();
        }
    }
}
