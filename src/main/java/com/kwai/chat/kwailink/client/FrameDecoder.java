package com.kwai.chat.kwailink.client;

import com.kwai.chat.kwailink.data.PacketData;

import java.util.List;

/** Takes the packets the client receives (pieces already put back together by PacketAssembler). */
public interface FrameDecoder {
  void onReceive(List<PacketData> packets);
}
