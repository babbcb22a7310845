// Stand-in for the breakpad crash SDK's AnrHandler. ANRs are seen by the SDK's native SIGQUIT
// watcher, which does not exist on this JVM: only the dump folder is kept.
package com.kwai.breakpad;

public final class AnrHandler extends BaseExceptionHandler {
    private static final AnrHandler INSTANCE = new AnrHandler();

    private AnrHandler() {
    }

    public static AnrHandler getInstance() {
        return INSTANCE;
    }
}
