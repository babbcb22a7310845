/*
 * Single-method callback for service creation; LinkListeners keeps at most one at a time.
 */
package com.kwai.chat.kwailink.client;

public interface ServiceCreatedListener {
    void onServiceCreated();
}
