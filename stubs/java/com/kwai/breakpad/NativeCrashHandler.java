// Stand-in for the breakpad crash SDK's NativeCrashHandler. Native crashes are caught by the
// SDK's signal handler, which does not exist on this JVM: only the dump folder is kept, so dumps
// found there are still uploaded.
package com.kwai.breakpad;

import java.io.File;

public final class NativeCrashHandler extends BaseExceptionHandler {
    private static final NativeCrashHandler INSTANCE = new NativeCrashHandler();

    private NativeCrashHandler() {
    }

    public static NativeCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(File dumpDir, boolean appSettingEnabled, String fileUrl) {
        init(dumpDir);
    }
}
