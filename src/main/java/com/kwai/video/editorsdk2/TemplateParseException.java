package com.kwai.video.editorsdk2;

/** A template folder's settings.json or assets.json could not be parsed. */
public class TemplateParseException extends Exception {
    public TemplateParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
