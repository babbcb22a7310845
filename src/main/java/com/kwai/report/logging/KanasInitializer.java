/*
 * Sets up the Kanas analytics SDK and the KwaiLog file logger for an app. initKanas builds a
 * KanasConfig from a ReportConfig, wiring in its OAID supplier, location, AB test map and extra
 * logger through a lambda and anonymous classes that read the config when Kanas calls them.
 * initLogFile picks a writable log folder, starts KwaiLog with six level bits set, and then
 * registers the upload callback in ReportLogger. getDeviceId prefers the id Kanas was configured
 * with and otherwise falls back to the SDK helper.
 */
package com.kwai.report.logging;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.kwai.kanas.Kanas;
import com.kwai.kanas.KanasEventHelper;
import com.kwai.kanas.interfaces.KanasAgent;
import com.kwai.kanas.interfaces.KanasConfig;
import com.kwai.kanas.interfaces.KanasLogger;
import com.kwai.kanas.interfaces.Supplier;
import com.kwai.kanas.location.Location;
import com.kwai.logger.KwaiLog;
import com.kwai.middleware.azeroth.utils.DeviceIDUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KanasInitializer {

    /**
     * Falls back to KanasEventHelper when Kanas has no config or its device id is null or empty.
     */
    public static String getDeviceId(Context context) {
        if (Kanas.get() != null && Kanas.get().getConfig() != null
                && !TextUtils.isEmpty(Kanas.get().getConfig().deviceId())) {
            return Kanas.get().getConfig().deviceId();
        }
        return KanasEventHelper.getDeviceId(context);
    }

    /**
     * 初始化Kanas操作
     */
    public static void initKanas(Application application, ReportConfig config) {
        Supplier<String> oaidSupplier;
        KanasLogger additionalLogger;
        String iuId;

        // A null config is replaced by a default ReportConfig, so the getters below always have an
        // object to run on.
        if (config == null) {
            config = new ReportConfig();
        }

        oaidSupplier = config.getOaidSupplier();
        additionalLogger = config.getAdditionalLogger();
        iuId = config.getIuId();

        // Two fixed report hosts, in this order.
        List<String> hosts = new ArrayList<>();
        hosts.add("ulog-sdk.primary.example");
        hosts.add("ulog-sdk.secondary.example");

        // config is reassigned above, so it is not effectively final; this copy lets the anonymous
        // agent capture it.
        ReportConfig configReal = config;
        // The report interval is 1000 ms, and the device id comes from DeviceIDUtil rather than
        // from getDeviceId above.
        KanasConfig kanasConfig = KanasConfig.builder(application)
                .platform(1)
                .iuId(iuId)
                .logReportIntervalMs(1000)
                .showPageInfoView(config.getShowPageInfoView())
                .enableQrDebugLogger(config.getEnableQrDebugLogger())
                .autoWifiStatEvent(true)
                .deviceId(DeviceIDUtil.getDeviceId(application))
                .hosts(hosts)
                .oaid(() -> getOaid(oaidSupplier))
                .agent(new KanasAgent() {
                    @Override
                    public Location location() {
                        return configReal.getLocation();
                    }

                    @Override
                    public Map<String, String> abTestConfig() {
                        // When iuId is set, the id is added to a copy of the returned map, so
                        // getAbTestConfig must then return a non-null map.
                        Map<String, String> idMap = configReal.getAbTestConfig();
                        // Example: with iuId "u1" and a config map {a=b}, Kanas receives {a=b,
                        // umengId=u1}, while the config's own map keeps only {a=b}.
                        if (!TextUtils.isEmpty(iuId)) {
                            idMap = new HashMap<>(idMap);
                            idMap.put("umengId", iuId);
                        }
                        return idMap;
                    }
                })
                .logger(new KanasLogger() {
                    @Override
                    public void logEvent(String key, String value) {
                        // Without an additional logger, SDK log events and errors are dropped.
                        if (additionalLogger != null) {
                            additionalLogger.logEvent(key, value);
                        }
                    }

                    @Override
                    public void logErrors(Throwable throwable) {
                        if (additionalLogger != null) {
                            additionalLogger.logErrors(throwable);
                        }
                    }
                }).build();
        Kanas.get().startWithConfig(application, kanasConfig);
    }

    /**
     * Returns "" when there is no supplier or it yields null or empty, so this lambda never hands
     * null to Kanas.
     */
    private static String getOaid(Supplier<String> oaidSupplier) {
        String oaid = "";
        if (oaidSupplier != null) {
            oaid = oaidSupplier.get();
        }

        // Logs the raw value at error level, so a null result prints as "null".
        Log.e("KwaiLoggerInit", "get oaid: =" + oaid);

        return TextUtils.isEmpty(oaid) ? "" : oaid;
    }

    public static void initLogFile(Context context, String appId) {
        String logDir = getLogDir(context);
        com.kwai.logger.LogConfig initModel = new com.kwai.logger.LogConfig(appId, logDir);
        // The bits 1 through 32 combine to 63, which sets all six level flags listed here.
        initModel.setLogLevel(1 | 2 | 4 | 8 | 16 | 32);
        // Log files are written unencrypted.
        initModel.setEncryptEnabled(false);
        KwaiLog.init(context, initModel);
        // Must come after KwaiLog.init, because initLogger calls KwaiLog.upload.
        ReportLogger.initLogger();
    }

    /**
     * Tries the external cache first and then the internal cache, each with a K_LOG_DIR subfolder
     * created on demand. Returns null if neither folder is both readable and writable, and
     * initLogFile then passes that null on to LogConfig.
     */
    public static String getLogDir(Context context) {
        String logDir;
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            File logDirFile = new File(externalCacheDir, "K_LOG_DIR");
            if (!logDirFile.exists()) {
                // The result of mkdirs is ignored; the canRead and canWrite check below decides
                // whether the folder is usable.
                logDirFile.mkdirs();
            }
            if (logDirFile.canRead() && logDirFile.canWrite()) {
                logDir = logDirFile.getAbsolutePath();
                return logDir;
            }
        }

        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            File logDirFile = new File(cacheDir, "K_LOG_DIR");
            if (!logDirFile.exists()) {
                logDirFile.mkdirs();
            }
            if (logDirFile.canRead() && logDirFile.canWrite()) {
                logDir = logDirFile.getAbsolutePath();
                return logDir;
            }
        }

        return null;
    }
}
