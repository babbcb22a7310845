/*
 * Answers whether a network is connected by delegating to NetworkState.isNetworkAvailable.
 */
package com.kwai.chat.kwailink.os.network;

public final class NetworkUtil2 {
    private NetworkUtil2() {
    }

    public static boolean isConnected() {
        return NetworkState.isNetworkAvailable();
    }
}
