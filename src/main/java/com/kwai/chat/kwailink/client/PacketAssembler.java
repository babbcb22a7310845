/*
 * Reassembles fragmented packets. Fragments from both the receive path and the response path are
 * buffered per sequence number in one static map, kept in fragment-index order. Once indices 0
 * through the last fragment are present, they are joined into one packet and handed on.
 * filterFragments pulls fragments out of an incoming list and feeds them to dispatchReceive, which
 * passes finished packets to the decoder. dispatchResponse does the same for a ResponseListener. A
 * buffer leaves the map as soon as it is complete.
 */
package com.kwai.chat.kwailink.client;

import com.kwai.chat.kwailink.data.PacketData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PacketAssembler {
    /**
     * Keyed by sequence number only, so receive and response fragments with the same number share
     * one buffer.
     */
    private static final HashMap<Long, SegmentBuffer> mFragmentMap = new HashMap<Long, SegmentBuffer>(4);

    public static boolean isFragment(PacketData packetData) {
        return packetData != null && packetData.isFragmented();
    }

    /**
     * 过滤传入包列表中的分片包，并交给监听器重组
     *
     * @param packets 传入包列表
     * @return 已过滤分片的包列表
     */
    public static List<PacketData> filterFragments(List<PacketData> packets, FrameDecoder decoder) {
        // A null list is returned as null. The list is edited in place, so it must support
        // Iterator.remove; non-fragment packets keep their order.
        if (packets != null) {
            Iterator<PacketData> it = packets.iterator();
            while (it.hasNext()) {
                PacketData p = it.next();
                if (isFragment(p)) {
                    it.remove();
                    dispatchReceive(p, decoder);
                }
            }
        }
        return packets;
    }

    /**
     * 聚合分片响应，收齐后回调给原发送端
     *
     * @param packetData       响应包
     * @param responseListener 原发送端
     */
    public static void dispatchResponse(PacketData packetData, ResponseListener responseListener) {
        if (isFragment(packetData)) {
            SegmentBuffer buffer = mFragmentMap.get(packetData.getSeqNo());
            if (buffer == null) {
                buffer = new SegmentBuffer();
                mFragmentMap.put(packetData.getSeqNo(), buffer);
            }
            buffer.add(packetData);
            if (buffer.isComplete()) {
                // The buffer is removed before the callback runs. A later fragment with the same
                // sequence number then starts a fresh buffer.
                mFragmentMap.remove(packetData.getSeqNo());
            }
            if (buffer.isComplete() && responseListener != null) {
                responseListener.onResponse(buffer.assemble());
            }
        }
    }

    /**
     * 聚合分片接收包，收齐后派发给监听器
     *
     * @param packetData 接受包
     */
    private static void dispatchReceive(PacketData packetData, FrameDecoder decoder) {
        if (isFragment(packetData)) {
            SegmentBuffer buffer = mFragmentMap.get(packetData.getSeqNo());
            if (buffer == null) {
                buffer = new SegmentBuffer();
                mFragmentMap.put(packetData.getSeqNo(), buffer);
            }
            buffer.add(packetData);
            if (buffer.isComplete()) {
                mFragmentMap.remove(packetData.getSeqNo());
            }
            // A complete buffer with a null decoder leaves the map without being assembled.
            if (buffer.isComplete() && decoder != null) {
                ArrayList<PacketData> assembledPackets = new ArrayList<PacketData>();
                assembledPackets.add(buffer.assemble());
                decoder.onReceive(assembledPackets);
            }
        }
    }

    static class SegmentNode {
        PacketData data;
        SegmentNode next;

        public SegmentNode() {

        }

        public SegmentNode(PacketData data) {
            this.data = data;
        }
    }

    /**
     * 分片缓冲区
     */
    static class SegmentBuffer {
        private SegmentNode head;
        private int totalLength;

        public SegmentBuffer() {
            head = new SegmentNode();
            totalLength = 0;
        }

        /**
         * Fragments with null data are ignored. Insertion walks from the sentinel head past each
         * node with a smaller index, so a duplicate index lands ahead of its twin.
         */
        synchronized void add(PacketData data) {
            if (data == null || data.getData() == null) {
                return;
            }
            // 按照流水号的顺序插入节点，发送时乱序，接收时需要按序重组
            SegmentNode current = head;
            SegmentNode next = head.next;
            while (next != null) {
                if (next.data.getFragmentIndex() < data.getFragmentIndex()) {
                    current = next;
                    next = next.next;
                } else {
                    break;
                }
            }
            SegmentNode node = new SegmentNode(data);
            current.next = node;
            node.next = next;

            totalLength += data.getData().length;
        }

        /**
         * 各个分片列表是否收齐
         */
        synchronized boolean isComplete() {
            // Counts positions from 0 and stops at the first node flagged last. Indices
            // 0,1,2(last) are complete. 0,2(last) are not, because position 1 holds index 2. A
            // duplicate such as 0,0,1(last) is not complete either. An empty buffer is never
            // complete.
            SegmentNode current = head.next;
            // 起始序号为0
            int seq = 0;
            if (current != null) {
                while (current != null) {
                    // 尾部分片的序号与其位置一致时即收齐
                    if (current.data.isLastFragment()) {
                        return current.data.getFragmentIndex() == seq;
                    }
                    current = current.next;
                    seq++;
                }
            }
            return false;
        }

        synchronized PacketData assemble() {
            // The first fragment's PacketData is reused as the result, and its payload is replaced
            // by every node's bytes in index order. For payloads of 3 and 2 bytes, the result
            // holds 5 bytes, written at offsets 0 and 3.
            if (isComplete()) {
                byte[] bytes = new byte[totalLength];
                PacketData result = null;
                SegmentNode current = head.next;
                result = current.data;
                int offset = 0;
                while (true) {
                    System.arraycopy(current.data.getData(), 0, bytes, offset, current.data.getData().length);
                    offset += current.data.getData().length;
                    current = current.next;
                    if (current == null) {
                        break;
                    }
                }
                result.setData(bytes);
                return result;
            }
            return null;
        }
    }

}
