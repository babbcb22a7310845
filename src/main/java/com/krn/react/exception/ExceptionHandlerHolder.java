package com.krn.react.exception;

/**
 * Holds the handler that React Native's JS error reports go to.
 */
public final class ExceptionHandlerHolder {
    private static final ExceptionHandlerHolder INSTANCE = new ExceptionHandlerHolder();

    private volatile KrnJsErrorHandler handler;

    private ExceptionHandlerHolder() {
    }

    public static ExceptionHandlerHolder getInstance() {
        return INSTANCE;
    }

    public void setHandler(KrnJsErrorHandler handler) {
        this.handler = handler;
    }

    public KrnJsErrorHandler getHandler() {
        return handler;
    }
}
