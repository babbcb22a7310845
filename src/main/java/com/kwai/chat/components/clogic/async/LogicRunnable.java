package com.kwai.chat.components.clogic.async;

/**
 * A job of the client logic; its work is doRun().
 */
public abstract class LogicRunnable extends CustomRunnable {

    public abstract void doRun();

    @Override
    public void execute() {
        doRun();
    }
}
