/*
 * Passes one JS executor initialization result on to several listeners, isolating each listener's
 * exception. Non-null listeners are kept in argument order. If the Hermes executor has already
 * finished loading, each listener is told the result during construction, so a listener created
 * late still receives it.
 */
package com.kuaishou.krn.listener;

import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.exception.KrnException;
import com.kuaishou.krn.jsexecutor.HermesExecutor;
import com.kuaishou.krn.log.KrnLog;

import java.util.ArrayList;
import java.util.List;

public final class CompositeJsExecutorListener implements JsExecutorListener {

    private final List<JsExecutorListener> listeners;

    public CompositeJsExecutorListener(JsExecutorListener... listeners) {
        this.listeners = new ArrayList<>(listeners.length);
        for (JsExecutorListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            this.listeners.add(listener);
            // 如果已经加载完成，直接回调结果
            if (HermesExecutor.loaded) {
                listener.onInitialized(HermesExecutor.enabled);
            }
        }

    }

    @Override
    public void onInitialized(boolean hermesEnable) {
        int listenersCount = listeners.size();
        // A throwing listener is logged and, outside release mode, rethrown as KrnException, which
        // stops the remaining listeners; in release mode the loop continues with the next one.
        for (int idx = 0; idx < listenersCount; idx ++) {
            JsExecutorListener listener = listeners.get(idx);
            try {
                listener.onInitialized(hermesEnable);
            } catch (Exception e) {
                handleListenerError("KrnJavaScriptExecutorListener exception in onInitialized", e);
            }
        }
    }

    private void handleListenerError(String errorMessage, Throwable throwable) {
        KrnLog.error(errorMessage, throwable);
        if (!KrnManager.get().isReleaseMode()) {
            throw new KrnException(errorMessage, throwable);
        }
    }

}
