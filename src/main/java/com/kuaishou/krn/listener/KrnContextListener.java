package com.kuaishou.krn.listener;

import com.kuaishou.krn.context.KrnBundleInfo;

/**
 * A request listener that is also told when a page has worked out which bundle it shows.
 */
public interface KrnContextListener extends KrnRequestListener {
    void onKrnContextCreated(KrnBundleInfo krnContext);
}
