/*
 * Cuts packet payloads into chunks of at most 100 KB. Each chunk is a PacketData with the source's
 * sequence, command, error and request id, plus an index and total. splitAndSend works through a
 * map of packets, sends each chunk by the dispatcher's remote callback or by broadcast, and
 * removes each packet once all its chunks are sent. splitPacket passes chunks to a listener
 * instead. isOversized flags payloads of 307200 bytes or more.
 */
package com.kwai.chat.kwailink.session;

import com.kwai.chat.kwailink.data.PacketData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class PacketSplitter {

    private static final int MAX_SIZE_DEFAULT = 100 * 1024;
    private static final int OVERSIZED_LIMIT_DEFAULT = 3 * MAX_SIZE_DEFAULT;

    public static boolean isOversized(PacketData pd) {
        // Example: a 307200-byte payload is oversized and a 307199-byte one is not; a null packet
        // or payload is not.
        return pd != null && pd.getPayload() != null && pd.getPayload().length >= OVERSIZED_LIMIT_DEFAULT;
    }

    public static void splitAndSend(HashMap<Long, PacketData> packetMap, PacketDispatcher dispatcher) {
        if (packetMap.isEmpty()) {
            return;
        }

        LinkedList<PacketData> pendingPackets = new LinkedList<PacketData>();
        // Values are copied into a queue, so removing entries from packetMap later does not
        // disturb the loop.
        pendingPackets.addAll(packetMap.values());
        // One PacketData per packet and this one buffer are reused for every full chunk. A
        // receiver must therefore finish with a chunk before the next iteration overwrites it.
        byte[] bytes = new byte[MAX_SIZE_DEFAULT];
        ArrayList<PacketData> ret = new ArrayList<PacketData>();
        while (true) {
            PacketData packet = pendingPackets.pollFirst();
            if (packet == null) {
                return;
            }
            PacketData dnsSubPacket = copyHeader(packet);
            int cursor = 0;
            int index = 0;

            while (cursor < packet.getPayload().length) {
                int bytesLen;
                // A full chunk uses the shared buffer, while the tail gets its own array of
                // exactly the remaining length.
                if (cursor + MAX_SIZE_DEFAULT <= packet.getPayload().length) {
                    bytesLen = MAX_SIZE_DEFAULT;
                    System.arraycopy(packet.getPayload(), cursor, bytes, 0, bytesLen);
                    dnsSubPacket.setPayload(bytes);
                } else {
                    bytesLen = packet.getPayload().length - cursor;
                    byte[] tailBytes = new byte[bytesLen];
                    System.arraycopy(packet.getPayload(), cursor, tailBytes, 0, bytesLen);
                    dnsSubPacket.setPayload(tailBytes);
                }
                cursor += bytesLen;
                dnsSubPacket.setIndex(index);
                // Example: a 256000-byte payload gives chunks of 102400, 102400 and 51200 bytes,
                // with indexes 0, 1, 2 and totals 1, 2, 2. Only on the last chunk does the index
                // equal the total.
                if (cursor < packet.getPayload().length) {
                    ++index;
                }
                dnsSubPacket.setTotal(index);
                ret.clear();
                ret.add(dnsSubPacket);
                // ret is cleared each time, so it holds just this chunk; broadcast is used only
                // when the remote callback returns false.
                if (!dispatcher.deliverByRemoteCallback(ret)) {
                    dispatcher.deliverByBroadcast(ret);
                }
            }
            // An empty payload sends no chunks, but its packet is still removed here.
            packetMap.remove(packet.getSequence());
        }
    }

    public static void splitPacket(PacketData packet, PacketListener listener) {
        byte[] bytes = new byte[MAX_SIZE_DEFAULT];

        //KL:重新复制一堆数据出来, 填充数据
        PacketData dnsSubPacket = copyHeader(packet);
        int cursor = 0;
        int index = 0;
        while (cursor < packet.getPayload().length) {
            int bytesLen;
            if (cursor + MAX_SIZE_DEFAULT <= packet.getPayload().length) {
                bytesLen = MAX_SIZE_DEFAULT;
                System.arraycopy(packet.getPayload(), cursor, bytes, 0, bytesLen);
                dnsSubPacket.setPayload(bytes);
            } else {
                bytesLen = packet.getPayload().length - cursor;
                byte[] tailBytes = new byte[bytesLen];
                System.arraycopy(packet.getPayload(), cursor, tailBytes, 0, bytesLen);
                dnsSubPacket.setPayload(tailBytes);
            }
            cursor += bytesLen;
            dnsSubPacket.setIndex(index);
            if (cursor < packet.getPayload().length) {
                ++index;
            }
            dnsSubPacket.setTotal(index);

            //KL:数据回调
            if (listener != null) {
                // With a null listener the chunks are still built but go nowhere.
                listener.onPacket(dnsSubPacket);
            }
        }

    }

    private static PacketData copyHeader(PacketData src) {
        PacketData subPacket = new PacketData();
        subPacket.setSequence(src.getSequence());
        subPacket.setCommand(src.getCommand());
        subPacket.setErrorCode(src.getErrorCode());
        subPacket.setErrorMsg(src.getErrorMsg());
        subPacket.setRequestId(src.getRequestId());
        return subPacket;
    }
}
