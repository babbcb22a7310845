/*
 * Callback that AppExitHelper calls once per exit dispatch.
 */
package com.kwai.modules.middleware.utils.lifecycle;

public interface AppExitListener {
    /**
     * 在App退出时调用
     */
    void onExit();
}
