/*
 * Process-wide static store for the link layer: the config, context, app and common info, app id,
 * a request sequence counter and a lazily made serialized thread. init fills these in one pass and
 * marks the class initialized, then hands keep-alive setup and logging to a background task. While
 * no config is set, the getters fall back to fixed defaults. getClientAppInfo and getZtCommonInfo
 * throw until init has stored their values.
 */
package com.kwai.chat.kwailink.base;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.kwai.chat.components.clogic.async.AsyncExecutor;
import com.kwai.chat.components.clogic.async.SerializedThread;
import com.kwai.chat.components.logging.MyLog;
import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.config.KwaiLinkDefaultServerInfo;
import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.kwailink.data.DebugOptions;
import com.kwai.chat.kwailink.data.ZtCommonInfo;
import com.kwai.chat.kwailink.debug.DebugLog;
import com.kwai.chat.kwailink.debug.LogRouter;
import com.kwai.chat.kwailink.service.ServiceManager;

import java.util.concurrent.atomic.AtomicInteger;

public class KwaiLinkGlobal {

    private static long startTime = SystemClock.elapsedRealtime();

    private static ClientAppInfo clientAppInfo;
    private static ZtCommonInfo ztCommonInfo;

    private static Context context;
    private static String processName;
    private static LinkConfig config;
    private static boolean initialized = false;

    private static int appId = 0;
    private static long seed = 0;
    /**
     * Starts between 10,000,000 and 19,999,000: the current millisecond count modulo 10000, times
     * 1000, plus 10,000,000; e.g. a remainder of 4321 gives 14,321,000.
     */
    private static AtomicInteger sequence =
            new AtomicInteger((int) ((System.currentTimeMillis() % 10000) * 1000) + 10000000);

    private static volatile SerializedThread serialThread = null;

    /**
     * Double-checked creation on the volatile field, so concurrent first callers share one thread.
     */
    public static SerializedThread getSerialThread() {
        if (serialThread == null) {
            // Locks on the class object, which resetSequence does not replace.
            synchronized (KwaiLinkGlobal.class) {
                if (serialThread == null) {
                    serialThread = new SerializedThread("link_global_serialized_thread", false);
                }
            }
        }
        return serialThread;
    }

    final public static void resetStartTime() {
        startTime = SystemClock.elapsedRealtime();
    }

    final public static void init(LinkConfig config, ClientAppInfo clientAppInfo,
                                  ZtCommonInfo ztCommon,
                                  KwaiLinkDefaultServerInfo defaultServerInfo, DebugOptions debugOptions,
                                  final KeepAliveConfig keepAliveConfig) {
        // Debug options are applied first so the log settings hold for the rest of init.
        applyDebugSettings(debugOptions);

        KwaiLinkGlobal.config = config;
        // config is dereferenced here and clientAppInfo three lines below, so both must be
        // non-null.
        KwaiLinkGlobal.setContext(config.getContext());
        KwaiLinkGlobal.setClientAppInfo(clientAppInfo);

        KwaiLinkGlobal.appId = clientAppInfo.getAppId();

        KwaiLinkGlobal.setZtCommonInfo(ztCommon);
        ConfigManager.getInstance().setDeviceId(config.getDeviceId());
        ConfigManager.getInstance().setDefaultServerInfo(defaultServerInfo);

        // The flag is set before the async task runs, so isInitialized can be true before
        // RuntimeManager has the keep-alive config.
        KwaiLinkGlobal.initialized = true;

        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Any exception, such as getClientAppInfo throwing, is swallowed, and the rest of
                // the task is skipped.
                try {
                    RuntimeManager.setConfig(keepAliveConfig);
                    LogRouter.logDebug("KLGlobal", "ClientAppInfo: " + getClientAppInfo()
                            .toString() + ", linkVer=20318, bindServiceFlag=" + KwaiLinkGlobal.getMaxConnections());
                    LogRouter.logDebug("KLGlobal",
                            "processName=" + KwaiLinkGlobal.config.getProcessName());
                    LogRouter.logDebug("KLGlobal",
                            "MODEL=" + Build.MODEL + ", MANUFACTURER=" + Build.MANUFACTURER);
                } catch (Exception ignore) {
                }
            }
        });
    }

    /**
     * 当前进程名是否与包名一致
     */
    public static boolean isSameProcess() {
        try {
            // A null config or context throws inside the try and gives false; the name match
            // ignores case.
            return KwaiLinkGlobal.getContext().getPackageName().equalsIgnoreCase(config.getProcessName());
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * This field is separate from the config's process name, which isSameProcess and init's
     * logging use instead.
     */
    public static void setProcessName(String processName) {
        KwaiLinkGlobal.processName = processName;
    }

    public static String getProcessName() {
        return KwaiLinkGlobal.processName;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static LinkConfig getConfig() {
        return config;
    }

    final public static void setContext(Context context) {
        KwaiLinkGlobal.context = context;
    }

    final public static Context getContext() {
        return KwaiLinkGlobal.context;
    }

    public static int nextSequence() {
        // Returns the current value and then increments it, so two calls starting at 10,000,000
        // give 10,000,000 and 10,000,001.
        return sequence.getAndIncrement();
    }

    final public static ClientAppInfo getClientAppInfo() {
        // Throws until init or setClientAppInfo has stored a value, so callers need init to have
        // run first.
        if (clientAppInfo == null) {
            throw new RuntimeException(
                    "KwaiLinkGlobal's clientAppInfo is NULL, have your call 'KwaiLinkGlobal.init(this)' in your own Application ? ");
        }

        return clientAppInfo;
    }

    /**
     * 应用Debug设置, 可以在app中直接调用
     */
    public static void applyDebugSettings(DebugOptions debugOptions) {
        DebugLog.configure(debugOptions);
    }

    final public static void setClientAppInfo(
            ClientAppInfo clientAppInfo) {
        KwaiLinkGlobal.clientAppInfo = clientAppInfo;
    }

    /**
     * These getters return built-in defaults when no config is stored: 4 connections, a null
     * channel, a 30-minute heartbeat, scales of 1.0 and network enabled.
     */
    public static int getMaxConnections() {
        return config != null ? config.getMaxConnections() : 4;
    }

    /**
     * 根据seed重置序列号
     */
    final public static void resetSequence(long seed) {
        // Only a different seed rebuilds the counter. The base is (seed % 213) * 10,000,000 plus
        // the same millisecond term as the initial value; e.g. seed 5 with remainder 4321 gives
        // 50,000,000 + 4,321,000 = 54,321,000. A negative seed gives a negative remainder and so a
        // negative base.
        if (KwaiLinkGlobal.seed != seed) {
            KwaiLinkGlobal.seed = seed;
            KwaiLinkGlobal.sequence = new AtomicInteger(
                    (int) ((KwaiLinkGlobal.seed % 213) * 10000000) + (int) (
                            (System.currentTimeMillis() % 10000) * 1000));
        }
    }

    public static String getChannel() {
        return config != null ? config.getChannel() : null;
    }

    public static int getProtocolVersion() {
        // The same number init logs as linkVer.
        return 20318;
    }

    public static int getHeartbeatInterval() {
        return config != null ? config.getHeartbeatInterval() : 30 * 60 * 1000;
    }

    public static float getRetryScale() {
        return config != null ? config.getRetryScale() : 1.0f;
    }

    public static float getBackoffScale() {
        return config != null ? config.getBackoffScale() : 1.0f;
    }

    public static boolean isNetworkEnabled() {
        return config == null || config.isEnabled();
    }

    public static ZtCommonInfo getZtCommonInfo() {
        if (ztCommonInfo == null) {
            throw new RuntimeException(
                    "KwaiLinkGlobal's ztCommonInfo is NULL, call 'KwaiLinkGlobal.init()' in Application ");
        }
        return ztCommonInfo;
    }

    public static void setZtCommonInfo(ZtCommonInfo ztCommonInfo) {
        KwaiLinkGlobal.ztCommonInfo = ztCommonInfo;
    }

    public static int getAppId() {
        return appId;
    }

    public static void setAppId(int appId) {
        // Only a real change is logged and passed to ServiceManager; setting the same id does
        // nothing. init writes appId directly, so ServiceManager is not told there.
        if (KwaiLinkGlobal.appId != appId) {
            MyLog.logInfo( "KLGlobal", "appId changed: old=" + KwaiLinkGlobal.appId + ", new=" + appId);

            KwaiLinkGlobal.appId = appId;

            ServiceManager.getInstance().updateAppId(appId);
        }
    }
}
