package com.kuaishou.krn.listener;

/**
 * JavaScriptExecutor加载的监听器
 */
public interface JsExecutorListener {
    /**
     * JsExecutor初始化完成
     * @param hermesEnable true-使用Hermes
     */
    void onInitialized(boolean hermesEnable);
}
