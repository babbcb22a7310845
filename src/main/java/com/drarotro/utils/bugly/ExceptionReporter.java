package com.drarotro.utils.bugly;

import com.tencent.bugly.crashreport.CrashReport;

public class ExceptionReporter {

    /**
     * Hands any throwable to Bugly as a caught exception rather than letting it propagate.
     */
    public static void reportException(Throwable exception){
        // rethrown so that a null argument is reported as a NullPointerException
        try {
            throw exception;
        } catch (Throwable throwable) {
            CrashReport.postCatchedException(throwable);
        }
    }
}
