/*
 * Checked exception whose constructors pass a message, and optionally a cause, to Exception.
 */
package com.drarotro.utils.bugly;

public class CustomException extends Exception {

    public CustomException(String msg) {
        super(msg);
    }

    public CustomException(String msg, Throwable throwable) {
        super(msg, throwable);
    }

}
