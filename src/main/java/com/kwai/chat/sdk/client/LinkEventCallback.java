package com.kwai.chat.sdk.client;

/**
 * The app's side of the link's account events.
 */
public interface LinkEventCallback {
    /** The link has no service token: the app should log the user in to the link. */
    void onGetServiceToken();

    void onInvalidServiceToken();

    void onRelogin(int reason, String clientInfo);
}
