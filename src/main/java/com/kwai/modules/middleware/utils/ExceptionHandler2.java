/*
 * Process-wide uncaught-exception handler that swallows timeout failures from the finalizer
 * watchdog thread. Everything else goes to the handler that was the default when this one was
 * built.
 */
package com.kwai.modules.middleware.utils;

import android.os.Process;

import com.kwai.modules.log.LogFacade;

import java.util.concurrent.TimeoutException;

/**
 * 未捕获异常处理类：忽略FinalizerWatchdogDaemon的超时异常，其余异常交给原默认处理器
 */
public class ExceptionHandler2 implements Thread.UncaughtExceptionHandler {
    /**
     * Captured at construction, so calling install twice puts the new handler in front of the old
     * one, which stays in the chain.
     */
    private final Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    public ExceptionHandler2() {
        if (mDefaultHandler != null) {
            LogFacade.d("mDefaultHandler -> " + mDefaultHandler.getClass().getName());
        }
    }

    /**
     * 安装一个异常处理器
     */
    public static void install() {
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler2());
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (t.getName().equals("FinalizerWatchdogDaemon") && e instanceof TimeoutException) {
            LogFacade.w("caught FinalizerWatchdogDaemon TimeOut Exception");
            System.out.println("caught FinalizerWatchdogDaemon TimeoutException msg=" + e.getMessage());
        } else if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        } else {
            // With no previous handler, the process is killed outright.
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

}
