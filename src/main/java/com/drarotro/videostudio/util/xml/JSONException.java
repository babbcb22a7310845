package com.drarotro.videostudio.util.xml;

/**
 * Unchecked, so JSON failures propagate without throws clauses and callers may choose whether to
 * catch them.
 */
public class JSONException extends RuntimeException {
    /** Serialization ID */
    private static final long serialVersionUID = 0L;

    /**
     * Constructs a JSONException with an explanatory message.
     *
     * @param message Detail about the reason for the exception.
     */
    public JSONException(final String message) {
        super(message);
    }

    /**
     * Constructs a JSONException with an explanatory message and cause.
     *
     * @param message
     *            Detail about the reason for the exception.
     * @param cause
     *            The cause.
     */
    public JSONException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a new JSONException with the specified cause.
     *
     * @param cause
     *            The cause.
     */
    public JSONException(final Throwable cause) {
        // Reuses the cause's message, which may be null; a null cause throws NullPointerException
        // here.
        super(cause.getMessage(), cause);
    }
}
