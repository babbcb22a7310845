/*
 * Picks one of several JavaScript executor factories using the executor type held by KrnLogger,
 * and falls back to Hermes when creating any other type fails. Factories are built lazily and
 * cached per type, so an engine class is only touched when its type is first requested. The
 * fallback also rewrites the shared type to HERMES, and later profiler calls then follow that
 * type.
 */
package com.kuaishou.krn.jsexecutor;

import com.facebook.react.bridge.JavaScriptExecutor;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.kuaishou.krn.KrnLogger;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.log.KrnLog;

import java.util.HashMap;
import java.util.Map;

public class FallbackExecutorFactory implements JavaScriptExecutorFactory {

    /**
     * Cache keyed by executor type. Only getFactory fills it, and nothing here clears it.
     */
    private Map<JsExecutorType, JavaScriptExecutorFactory> executorFactories = new HashMap<>();

    @Override
    public JavaScriptExecutor create() throws Exception {
        JsExecutorType type = KrnLogger.INSTANCE.getJsExecutorType();
        JavaScriptExecutor executor;
        try {
            KrnLog.info("try to create " + type.name());
            executor = getFactory(type).create();
        } catch (Throwable t) {
            // Hermes is the last resort, so its own failure propagates to the caller.
            if (type == JsExecutorType.HERMES) {
                throw t;
            }
            KrnLog.error("create " + type.name() + " failed, fallback to hermes !!!", t);
            KrnLogger.INSTANCE.setJsExecutorType(JsExecutorType.HERMES);
            executor = getFactory(JsExecutorType.HERMES).create();
        }
        KrnLog.info("create " + KrnLogger.INSTANCE.getJsExecutorType() + " success !");
        return executor;
    }

    @Override
    public void startSamplingProfiler() {
        getCurrentFactory().startSamplingProfiler();
    }

    @Override
    public void stopSamplingProfiler(String outputFile) {
        getCurrentFactory().stopSamplingProfiler(outputFile);
    }

    private JavaScriptExecutorFactory getCurrentFactory() {
        return getFactory(KrnLogger.INSTANCE.getJsExecutorType());
    }

    private JavaScriptExecutorFactory getFactory(JsExecutorType type) {
        JavaScriptExecutorFactory factory = executorFactories.get(type);
        if (factory == null) {
            factory = createFactory(type);
            executorFactories.put(type, factory);
        }
        return factory;
    }

    private JavaScriptExecutorFactory createFactory(JsExecutorType type) {
        switch (type) {
            case JSC:
                String appName = KrnManager.get().getContext().getPackageName();
                String deviceName = com.facebook.react.modules.systeminfo.AndroidInfoHelpers.getFriendlyDeviceName();
                return new JscExecutor(appName, deviceName);
            case HERMES:
                return new HermesExecutor();
            case V8_LITE:
            case V8_JIT:
                return new V8Executor();
        }
        // Reached for UNKNOWN, which matches no case in the switch, so an unset type builds a
        // Hermes factory.
        return new HermesExecutor();
    }

}
