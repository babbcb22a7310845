/*
 * Loads the Hermes native libraries once, during class initialization. It records whether that
 * succeeded in two static flags and reports it through the default listeners.
 */
package com.kuaishou.krn.jsexecutor;

import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.utils.NativeLibLoader;

public class HermesExecutor extends com.facebook.hermes.reactexecutor.HermesExecutorFactory {

    public static volatile boolean loaded = false;
    public static volatile boolean enabled = true;

    static {
        // Starts false so that a throwing load leaves enabled false. The error still escapes class
        // initialization after the finally block runs.
        boolean result = false;
        try {
            NativeLibLoader.load("hermes");
            result = loadNativeLibs();
        } finally {
            // 只要执行了这个就表示hermes引擎已经加载过了
            recordLoadResult(result);
        }
    }

    private static boolean loadNativeLibs() {
        boolean debugLoaded = false;
        if (KrnManager.get().isDebugMode()) {
            try {
                // 调试库加载失败时回退到release库
                NativeLibLoader.load("hermes-executor-debug");
                debugLoaded = true;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        if (!debugLoaded) {
            NativeLibLoader.load("hermes-executor-release");
        }
        // Only reached when a library loaded; a failed release load throws instead.
        return true;
    }

    private static void recordLoadResult(boolean result) {
        loaded = true;
        enabled = result;
        KrnManager.get().getDefaultListeners().onInitialized(result);
    }

}
