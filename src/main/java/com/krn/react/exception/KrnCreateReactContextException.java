package com.krn.react.exception;

/**
 * React Native could not create its context (the JS engine or the bridge failed to start).
 */
public class KrnCreateReactContextException extends RuntimeException {
    public KrnCreateReactContextException(String message, Throwable cause) {
        super(message, cause);
    }
}
