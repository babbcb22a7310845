// Stand-in for the Kanas analytics SDK's KanasLogger: where Kanas reports what it logs and its errors.
package com.kwai.kanas.interfaces;

public interface KanasLogger {
    void logEvent(String key, String value);

    void logErrors(Throwable throwable);
}
