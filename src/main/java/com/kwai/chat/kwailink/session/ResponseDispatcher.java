package com.kwai.chat.kwailink.session;

import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.protocol.ErrorCodes;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Hands each decoded response to whoever waits for it: the request's own listener, or, for pushes
 * and requests sent without one, the PacketDispatcher that delivers to the client.
 */
public class ResponseDispatcher {
    private static final class Item {
        final PacketData packet;
        final SessionRequest request;

        Item(PacketData packet, SessionRequest request) {
            this.packet = packet;
            this.request = request;
        }
    }

    private final ConcurrentLinkedQueue<Item> queue = new ConcurrentLinkedQueue<>();

    public void enqueue(PacketData packet, SessionRequest request, Session session) {
        if (packet != null) {
            queue.add(new Item(packet, request));
        }
    }

    public void dispatchAll() {
        Item item;
        while ((item = queue.poll()) != null) {
            PacketListener listener = item.request != null ? item.request.getListener() : null;
            if (listener == null) {
                PacketDispatcher.getInstance().dispatchPacket(item.packet);
            } else if (ErrorCodes.isSuccess(item.packet.getErrorCode())) {
                listener.onReceived(item.packet);
            } else {
                listener.onFailed(item.packet.getErrorCode(), item.packet);
            }
        }
    }
}
