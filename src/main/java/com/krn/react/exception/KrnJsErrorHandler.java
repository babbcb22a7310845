package com.krn.react.exception;

/**
 * Told of JS errors that React Native reports without throwing (ExceptionHandlerHolder holds it).
 */
public interface KrnJsErrorHandler {
    void handleNonFatalError(boolean isFatal, String stack, String extraData);
}
