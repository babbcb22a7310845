package com.kwai.chat.kwailink.session;

import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.protocol.ErrorCodes;

/**
 * Hears how one request ended: its response, or a failure with the error code (the link's own
 * codes are negative: -1000 read timeout, -1001 link dropped, -1002 expired while queued, -1003
 * nothing to send, -1004 no registered link) and, when the server answered, its response.
 */
public interface PacketListener {
    void onReceived(PacketData response);

    void onFailed(int errCode, PacketData response);

    /** One entry for both outcomes: a success code hands the response on, anything else fails. */
    default void onResult(int errCode, PacketData response) {
        if (response != null && ErrorCodes.isSuccess(errCode)) {
            onReceived(response);
        } else {
            onFailed(errCode, response);
        }
    }

    /** One piece of a response cut by PacketSplitter. */
    default void onPacket(PacketData piece) {
        onReceived(piece);
    }
}
