package com.kuaishou.krn.utils;

import com.facebook.common.logging.FLogDefaultLoggingDelegate;
import com.facebook.common.logging.LoggingDelegate;

/**
 * Fresco's logging as KRN sets it: its lines under the KRN tag.
 */
public final class KrnFrescoConfig {
    private KrnFrescoConfig() {
    }

    public static LoggingDelegate getConfig() {
        FLogDefaultLoggingDelegate delegate = FLogDefaultLoggingDelegate.getInstance();
        delegate.setApplicationTag("KRN");
        return delegate;
    }
}
