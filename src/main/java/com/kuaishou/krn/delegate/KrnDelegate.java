package com.kuaishou.krn.delegate;

import com.kuaishou.krn.context.KrnBundleInfo;

/**
 * The page behind a KrnReactRootView: what it shows, and what it does when React Native fails.
 */
public interface KrnDelegate {
    KrnBundleInfo getBundleInfo();

    /**
     * Called when the page's React content has first appeared.
     */
    void onContentAppeared();

    /**
     * Lets go of the page's React root and listeners.
     */
    void release();

    /**
     * Shows the error on the page.
     */
    void handleError(Throwable throwable);
}
