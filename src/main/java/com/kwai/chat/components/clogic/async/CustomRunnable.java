package com.kwai.chat.components.clogic.async;

/**
 * A job whose work is execute(); an exception it throws is logged and does not end the thread that
 * runs it.
 */
public abstract class CustomRunnable implements Runnable {

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            com.kwai.chat.components.logging.MyLog.logError(e);
        }
    }
}
