package com.kwai.chat.kwailink.client;

import com.kwai.chat.kwailink.data.PacketData;

/**
 * Hears the response to one packet sent with KwaiLinkClient.sendAsync, or why it failed.
 */
public interface PacketResponseCallback {
    void onResponse(PacketData packet);

    void onFailed(int errCode, String errMsg);
}
