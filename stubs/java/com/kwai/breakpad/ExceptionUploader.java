// Stand-in for the breakpad crash SDK's ExceptionUploader: where recorded crashes are sent.
package com.kwai.breakpad;

import com.kwai.breakpad.message.ExceptionMessage;

import java.io.File;

import io.reactivex.Observable;

public interface ExceptionUploader {
    void upload(ExceptionMessage message);

    File getUploadDir();

    Observable<Boolean> uploadFile(File file, String suffix);

    void logDebug(String key, String value);

    void logEvent(String key, String value);
}
