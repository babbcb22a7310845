/*
 * Single-method callback an implementer supplies to learn the link service died.
 */
package com.kwai.chat.kwailink.client;

public interface KwaiLinkServiceDiedListener {
    void onKwaiLinkServiceDied();
}
