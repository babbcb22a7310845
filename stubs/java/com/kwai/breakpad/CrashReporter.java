// Stand-in for the breakpad crash SDK's CrashReporter: a reporter with its dump folder and the
// custom key/values added to every report.
package com.kwai.breakpad;

import com.kwai.breakpad.message.ExceptionMessage;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CrashReporter {
    private final Map<String, String> customData = new LinkedHashMap<>();

    public abstract File getDumpDir();

    public abstract void upload(ExceptionMessage message);

    public synchronized void addCustomData(String key, String value) {
        customData.put(key, value);
    }

    public synchronized Map<String, String> getCustomData() {
        return new LinkedHashMap<>(customData);
    }
}
