/*
 * Callback contract with one method per link event kind: service tokens, invalid packets,
 * connection-state changes, relogin, ignored actions after logoff and app-id updates.
 */
package com.kwai.chat.kwailink.client;

/**
 * Hears the link service's events (KwaiLinkNotifyClientBroadcastReceiver delivers them).
 */
public interface KwaiLinkEventListener {
    void onLinkEventGetServiceToken();

    void onLinkEventInvalidPacket();

    void onLinkEventConnectStateChanged(int oldState, int newState);

    void onLinkEventInvalidServiceToken();

    void onLinkEventRelogin(int reason, String clientInfo);

    void onLinkEventIgnoreActionDueToLogoff();

    void onLinkEventAppIdUpdated(int appId);
}
