// Stand-in for the breakpad crash SDK's ExceptionContextProvider: the app's part of a crash record.
package com.kwai.breakpad;

import com.kwai.breakpad.message.ExceptionMessage;

import java.io.File;

public interface ExceptionContextProvider {
    ExceptionMessage fillExceptionMessage(Throwable e, ExceptionMessage message);

    void captureScreenshot(File file);

    void collectLogs(File file);

    void collectMemoryInfo(File file);

    void collectThreadInfo(File file);
}
