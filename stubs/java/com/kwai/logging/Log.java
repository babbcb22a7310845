// Stand-in for the KwaiLog SDK's level constants: each level is one bit of a level mask.
package com.kwai.logging;

public final class Log {
    public static final int VERBOSE = 1;
    public static final int DEBUG = 2;
    public static final int INFO = 4;
    public static final int WARN = 8;
    public static final int ERROR = 16;
    public static final int ASSERT = 32;

    private Log() {
    }

    public static boolean isEnabledForLevel(int levelMask, int level) {
        return (levelMask & level) != 0;
    }
}
