/*
 * Process-wide static registry shared by every caller. It holds three listener lists, one
 * service-created listener and one client reference. The lists are plain ArrayLists handed out by
 * reference, so thread safety rests on callers locking the list itself, as replace does.
 */
package com.kwai.chat.kwailink.client;

import java.util.ArrayList;
import java.util.List;

/**
 * The client-side listeners KwaiLinkNotifyClientBroadcastReceiver delivers to; KwaiLinkClient
 * fills them. Callers lock a list while they walk it.
 */
final class LinkListeners {
    private static final List<KwaiLinkEventListener> EVENT_LISTENERS = new ArrayList<>();
    private static final List<FrameDecoder> DISPATCH_LISTENERS = new ArrayList<>();
    private static final List<PushNotifierListener> PUSH_LISTENERS = new ArrayList<>();
    /**
     * Volatile, so a value set on one thread is seen by others without locking.
     */
    private static volatile ServiceCreatedListener serviceListener;
    private static volatile KwaiLinkClient remoteService;

    private LinkListeners() {
    }

    static List<KwaiLinkEventListener> getEventListeners() {
        return EVENT_LISTENERS;
    }

    static List<FrameDecoder> getDispatchListeners() {
        return DISPATCH_LISTENERS;
    }

    static List<PushNotifierListener> getPushListeners() {
        return PUSH_LISTENERS;
    }

    static ServiceCreatedListener getServiceListener() {
        return serviceListener;
    }

    static void setServiceListener(ServiceCreatedListener listener) {
        serviceListener = listener;
    }

    static KwaiLinkClient getRemoteService() {
        return remoteService;
    }

    static void setRemoteService(KwaiLinkClient client) {
        remoteService = client;
    }

    /**
     * Leaves the list holding just this listener, or empty when given null. Clearing and adding
     * under the list's lock means a locked walker never sees the list half-replaced.
     */
    static <T> void replace(List<T> list, T listener) {
        synchronized (list) {
            list.clear();
            if (listener != null) {
                list.add(listener);
            }
        }
    }
}
