/*
 * Reassembles link protocol frames from a byte stream that arrives in arbitrary chunks.
 * appendBytes adds bytes to the end of a growable array and then parses in a loop. Each complete
 * frame is cut from the front, the remaining bytes are moved down, and the frame is handed to the
 * FrameListener. An incomplete frame stays buffered until more bytes arrive. A missing tag or an
 * impossible length throws InvalidPacketExecption. A failed allocation is reported through
 * onBufferOverflow.
 */
package com.kwai.chat.kwailink.session;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.protobuf.link.nano.PacketHeader;
import com.kwai.chat.kwailink.config.LinkConfig;
import com.kwai.chat.kwailink.debug.DebugLog;
import com.kwai.chat.kwailink.session.codec.PacketCodec;
import com.kwai.chat.kwailink.session.protocol.PacketTagChecker;
import com.kwai.chat.kwailink.utils.ByteUtils;

import java.io.UnsupportedEncodingException;

public class PacketReceiveBuffer {
    private static String TAG = "RecvBuf";
    /**
     * Bytes from index 0 up to position are received but not yet consumed. Index 0 is always the
     * start of the next frame.
     */
    private byte[] buffer = null;
    private int position = 0;
    private FrameListener listener;

    /**
     * onPacketParsed receives a fresh copy of one whole frame. onSeqParsed reports the seq of a
     * large frame still arriving, or -1 if its header could not be read. onBufferOverflow means
     * appended bytes were dropped because memory ran out.
     */
    public interface FrameListener {
        boolean onPacketParsed(byte[] packetBuffer); // 给予上层的包，所有数据必须在回调里完成处理

        void onSeqParsed(long seq); // 方便上层统计用的Seq

        void onBufferOverflow();
    }

    /**
     * If the requested size cannot be allocated, a 2048-byte buffer is used instead, and it grows
     * later on demand.
     */
    public PacketReceiveBuffer(FrameListener listener, int size) { // 调用者必须保证size为正数
        this.listener = listener;
        try {
            buffer = new byte[size];
        } catch (OutOfMemoryError outOfMemoryError) {
            DebugLog.error(TAG, "RecvBuf init failed", outOfMemoryError);
            buffer = new byte[2048];
        }
    }

    /**
     * Buffer的数据不可重用，所以需要抛弃掉
     */
    public void reset() {
        // Only the fill mark is reset. Old bytes stay in the array and are overwritten by later
        // appends.
        position = 0;
    }

    /**
     * 将需要处理的字节序列追加到缓冲区的末尾，然后尝试解析新的Packet
     *
     * @param bytes 需要追加的字节序列
     */
    public void appendBytes(byte[] bytes) throws InvalidPacketExecption {
        // The buffer is null only if even the 2048-byte fallback failed to allocate, and then
        // appends are ignored.
        if (buffer == null) {
            return;
        }

        // 将字节序列追加到字节缓冲的末尾
        int availLength = buffer.length;// 缓冲区容量
        int appendLength = bytes.length;// 需要填充的长度
        if (availLength - position < appendLength) {// 容量不够，需要增加缓冲区大小

            DebugLog.verbose(TAG, "buffer need to be increased");
            try {
                // Growth leaves room for twice the new chunk. For example, with a 2048-byte
                // buffer, position 2000 and a 100-byte chunk, the new array is 2200 bytes and
                // position becomes 2100.
                byte[] newBuffer = new byte[position + appendLength * 2];
                System.arraycopy(buffer, 0, newBuffer, 0, position);
                System.arraycopy(bytes, 0, newBuffer, position, appendLength);
                buffer = newBuffer;
                position += appendLength;
            } catch (OutOfMemoryError outOfMemoryError) {
                DebugLog.warn(TAG, "append new byte fail OOM");
                if (listener != null) {
                    listener.onBufferOverflow();
                }
                return;
            }
        } else {
            System.arraycopy(bytes, 0, buffer, position, appendLength);
            position += appendLength;
        }

        parseBuffer();
    }

    // 将当前的nPcktLen字节之前的字节从缓冲区中删除
    private void discardBytes(int nPcktLen) {
        // Moves the bytes after the consumed frame to the front. For example, with position 30 and
        // a 20-byte frame, bytes 20 to 29 move to 0 to 9 and position becomes 10.
        if (buffer == null) {
            return;
        }

        // 将当前的nPcktLen字节之后的剩余字节序列移到缓冲区开头
        int remainLen = position - nPcktLen;
        position = 0;
        for (int i = 0; i < remainLen; i++) {
            buffer[position++] = buffer[nPcktLen + i];
        }
    }

    // 循环尝试将字节缓冲区中的字节序列解析成Packet
    private void parseBuffer() throws InvalidPacketExecption {
        // Parses frames until one is incomplete, so a single chunk holding several frames yields
        // them all. Any exception stops the loop.
        DebugLog.verbose(TAG, "parsePckt");
        while (parsePacket()) {
        }
    }

    /**
     * 尝试将字节缓冲区前面的若干字节解析成链接协议Packet
     *
     * @return true表示成功解析出合法的Packet，否则表示不需要或不能再解析
     */
    private boolean parsePacket() throws InvalidPacketExecption {
        // Pckt的格式为:
        // TAG(4字节):HEADLEN(4字节协议头长度):PAYLOADLEN(4字节负载长度):HEAD(协议头):PAYLOAD(负载)
        long packetLen = -1;
        // A packetLen of -1 means fewer bytes than the fixed header have arrived, so nothing can
        // be decided yet.
        int headLen = 0;
        int contentLen = 0;

        final int maxPacketLen = LinkConfig.getMaxPacketLength();

        if (position >= PacketCodec.FIXED_LENGTH) {
            if (PacketTagChecker.hasPacketTag(buffer)) {
                // The head and payload lengths are read at byte offsets 4 and 8, just after the
                // tag.
                headLen = ByteUtils.readInt(buffer, 4);
                contentLen = ByteUtils.readInt(buffer, 8);
                if (headLen < 0 || contentLen < 0) {
                    throw new InvalidPacketExecption("[wrong headLen = " + headLen + ", payloadLen = " + contentLen + "]", 2);
                }
                // The sum is done in long so that two large int lengths cannot wrap to a small or
                // negative total before the limit checks.
                packetLen = (long) headLen + PacketCodec.FIXED_LENGTH + contentLen;
            } else {
                // Without a tag the stream cannot be resynchronised. The bytes are logged in full
                // only when under 10 KiB, and then the error is thrown.
                if (position < 10 * 1024) {
                    DebugLog.info(TAG, "no kwailink packet tag: length=" + position + "; " + ByteUtils.bytesToHex(buffer, position));
                    try {
                        DebugLog.warn(TAG, "no packet tag, try to get string : " + new String(buffer, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                    }
                } else {
                    DebugLog.info(TAG, "no kwailink packet tag: length=" + buffer.length);
                }

                throw new InvalidPacketExecption("wrong packet，no packet tag", 1);
            }
        } else if (position != 0) {
            DebugLog.info(TAG, "getPacketLen [position=" + position + "] < TCP_PACKAGE_HEADER_LENGTH(12)");
        }

        DebugLog.info(TAG, "parseNPckt, pLen = " + packetLen + ", mPos=" + position + ", headLen=" + headLen + ", payloadLen=" + contentLen);

        if (packetLen == -1) {
            return false;
        }

        if (packetLen < PacketCodec.FIXED_LENGTH) {
            throw new InvalidPacketExecption("[wrong packetlen = " + packetLen + "]" , 2);
        }

        // Frames longer than the configured maximum are rejected with code 3 before any allocation
        // is made for them.
        if (packetLen > maxPacketLen) {
            throw new InvalidPacketExecption("[wrong packetlen = " + packetLen + "]" , 3);
        }

        // Incomplete frame: the bytes stay buffered and parsing stops until the next append.
        if (packetLen > position) {
            // For a frame over 100 KiB whose header has fully arrived, the seq is reported early.
            // This check runs on each append while the frame is incomplete, so onSeqParsed can
            // fire several times for the same frame.
            if (position >= 4 && packetLen > 100 * 1024 && position >= headLen + PacketCodec.FIXED_LENGTH) { // 大包先解析seq
                byte[] headerBytes = new byte[headLen];
                System.arraycopy(buffer, PacketCodec.FIXED_LENGTH, headerBytes, 0, headLen);
                long seq = -1;
                try {
                    PacketHeader protoHeader = PacketHeader.parseFrom(headerBytes);
                    if (protoHeader != null) {
                        seq = protoHeader.seqId;
                    }
                } catch (InvalidProtocolBufferNanoException e) {
                    DebugLog.warn(TAG, "get seq but parser packet header error");
                }
                if (listener != null) {
                    listener.onSeqParsed(seq);
                }
            }
            return false;
        }

        // 分离出当前的Packet的字节序列
        byte[] packetBuffer = new byte[(int) packetLen];
        // The frame is copied out before discardBytes overwrites the front of the buffer.
        System.arraycopy(buffer, 0, packetBuffer, 0, packetBuffer.length);

        // 移除解析成功的字节
        discardBytes(packetBuffer.length);

        // 通知解析出Packet
        if (listener != null) {
            // The listener gets the frame after the buffer has already moved past it, so another
            // frame may be parsed right after this call returns.
            listener.onPacketParsed(packetBuffer);
        }

        return true;
    }
}
