package com.kwai.video.editorsdk2;

/** The editing engine failed inside; carries the engine's error code. */
public class EditorSdk2InternalErrorException extends Exception {
    private final int errorCode;

    public EditorSdk2InternalErrorException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
