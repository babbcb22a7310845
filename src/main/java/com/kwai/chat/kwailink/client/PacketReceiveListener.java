package com.kwai.chat.kwailink.client;

/**
 * The client's listener for received packets (KwaiLinkClient.setPacketReceiveListener).
 */
public interface PacketReceiveListener extends FrameDecoder {
}
