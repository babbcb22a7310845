/*
 * Single-method callback an implementer supplies to learn the link service connected.
 */
package com.kwai.chat.kwailink.client;

public interface KwaiLinkServiceConnectedListener {
    void onKwaiLinkServiceConnected();
}
