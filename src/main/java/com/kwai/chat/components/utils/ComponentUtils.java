package com.kwai.chat.components.utils;

import android.os.Process;

import com.kwai.chat.kwailink.base.KwaiLinkGlobal;

/**
 * Process facts the link's components cache.
 */
public final class ComponentUtils {
    private ComponentUtils() {
    }

    /**
     * Re-reads the name of the process this runs in (the link service's own process may differ
     * from the client's), so KwaiLinkGlobal.isSameProcess answers for this process.
     */
    public static void refresh() {
        if (KwaiLinkGlobal.getContext() == null || KwaiLinkGlobal.getConfig() == null) {
            return;
        }
        String name = ProcessUtils.getProcessName(KwaiLinkGlobal.getContext(), Process.myPid());
        if (name != null) {
            KwaiLinkGlobal.getConfig().setProcessName(name);
        }
    }
}
