// Stand-in for the breakpad crash SDK's ExceptionMessage: what is recorded about one crash (kept
// as JSON in the dump folder until it is uploaded).
package com.kwai.breakpad.message;

import java.io.Serializable;

public class ExceptionMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    public String mCrashType = "";
    public String mCrashDetail = "";
    public String mThreadName = "";
    public String mProcessName = "";
    public long mCrashTime;
    public String mCustomMsg = "";
    public String mCurrentActivity = "";
    public String mIsAppOnForeground = "";

    /** What the crash type starts with, before the exception's class name. */
    protected String getTypePrefix() {
        return "EXCEPTION:";
    }

    public void setCrashType(Throwable e) {
        mCrashType = getTypePrefix() + e.getClass().getName();
    }
}
