/*
 * Signals a failure in JSON pointer handling; because it extends JSONException, a catch of
 * JSONException catches it too.
 */
package com.drarotro.videostudio.util.xml;

public class JSONPointerException extends JSONException {
    private static final long serialVersionUID = 8872944667561856751L;

    public JSONPointerException(final String message) {
        super(message);
    }

    public JSONPointerException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
