/*
 * Stand-in for the V8 JavaScript engine's React Native executor factory (a native engine that no
 * registry serves and that cannot run on a JVM). create() fails as the engine would when its native
 * library is missing, so KRN's FallbackExecutorFactory falls back to Hermes.
 */
package com.facebook.v8.reactexecutor;

import com.facebook.react.bridge.JavaScriptExecutor;
import com.facebook.react.bridge.JavaScriptExecutorFactory;

public class V8ExecutorFactory implements JavaScriptExecutorFactory {

    @Override
    public JavaScriptExecutor create() throws Exception {
        throw new UnsatisfiedLinkError("V8 engine (libv8executor.so) is not available on this machine");
    }

    @Override
    public void startSamplingProfiler() {
    }

    @Override
    public void stopSamplingProfiler(String filename) {
    }
}
