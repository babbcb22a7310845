// A stand-in for ClipKit's import error (the SDK is not served by a registry).
package com.kwai.video.clipkit;

public class ClipImportException extends Exception {
    public ClipImportException(String message, Throwable cause) {
        super(message, cause);
    }
}
