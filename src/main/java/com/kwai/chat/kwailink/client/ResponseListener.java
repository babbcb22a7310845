package com.kwai.chat.kwailink.client;

import com.kwai.chat.kwailink.data.PacketData;

/** Waits for the response to one request (a response in pieces arrives once, put back together). */
public interface ResponseListener {
  void onResponse(PacketData response);
}
