package com.drarotro.VNICore.exceptions;

/** Thrown when a chunk's video source is missing or cannot be read. */
public class InvalidVideoSourceException extends Exception {
    public InvalidVideoSourceException(String message) {
        super(message);
    }

    public InvalidVideoSourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
