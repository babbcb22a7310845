// Stand-in for the KwaiLog SDK's com.kwai.log.LogControl: per-module switches of its diagnostics
// (all on in this build).
package com.kwai.log;

public final class LogControl {
    private LogControl() {
    }

    public static boolean isEnabled(String module) {
        return true;
    }
}
