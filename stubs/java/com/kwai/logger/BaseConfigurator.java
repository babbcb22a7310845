// Stand-in for the KwaiLog SDK's BaseConfigurator: the upload retry settings.
package com.kwai.logger;

public final class BaseConfigurator {
    private static final BaseConfigurator INSTANCE = new BaseConfigurator();

    /** Further attempts after a failed upload. */
    public int retryCount = 3;
    /** Seconds between attempts. */
    public long retryDelay = 3;

    private BaseConfigurator() {
    }

    public static BaseConfigurator get() {
        return INSTANCE;
    }
}
