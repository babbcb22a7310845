package com.kwai.chat.kwailink.session;

import android.os.SystemClock;

import com.kwai.chat.kwailink.config.LinkConfig;
import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.debug.RttTracker;
import com.kwai.chat.kwailink.session.codec.PacketCodec;

/**
 * One packet on its way out through a Session: its listener, its read timeout (from the moment it
 * is sent), whether it may wait in SessionManager's queue until a session is registered, and its
 * encoded frame.
 */
public class SessionRequest {
    private final PacketData packet;
    private final PacketListener listener;
    private final boolean internal;
    private final byte priority;
    private final boolean cacheable;
    private final long createTime = SystemClock.elapsedRealtime();
    private long sendTime;
    private int timeout = LinkConfig.getReadTimeout();
    private int networkPolicy;
    private byte[] encoded;

    /**
     * @param internal  a request of the link's own (Basic.*) rather than the client's
     * @param priority  0 connection setup, 1 register, 2 the rest
     * @param cacheable may wait in SessionManager's queue until a session is registered
     */
    public SessionRequest(PacketData packet, PacketListener listener, boolean internal, byte priority,
                          boolean cacheable) {
        this.packet = packet;
        this.listener = listener;
        this.internal = internal;
        this.priority = priority;
        this.cacheable = cacheable;
    }

    public PacketData getPacket() {
        return packet;
    }

    public PacketListener getListener() {
        return listener;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public boolean needsResponse() {
        return listener != null;
    }

    public long getSeq() {
        return packet.getSeqNo();
    }

    public long getSeqNo() {
        return packet.getSeqNo();
    }

    public String getCommand() {
        return packet.getCommand();
    }

    public long getRequestId() {
        return packet.getRequestId();
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        if (timeout > 0) {
            this.timeout = timeout;
        }
    }

    public void addTimeout(int extra) {
        timeout += extra;
    }

    public void setNetworkPolicy(int networkPolicy) {
        this.networkPolicy = networkPolicy;
    }

    public void encode() {
        encoded = PacketCodec.encode(packet);
    }

    public byte[] getEncodedData() {
        if (encoded == null) {
            encode();
        }
        return encoded;
    }

    /** Called just before the frame is written: the timeout runs from here and the RTT sample starts. */
    public void prepareSend() {
        encode();
        sendTime = SystemClock.elapsedRealtime();
        RttTracker.getInstance().start(getSeq());
    }

    public byte[] getSendData() {
        return encoded;
    }

    /** Sent and unanswered for longer than its timeout. */
    public boolean isTimeout() {
        return sendTime > 0 && SystemClock.elapsedRealtime() - sendTime > timeout;
    }

    /** Waited in the queue for longer than its timeout without being sent. */
    public boolean isCacheTimeout() {
        return SystemClock.elapsedRealtime() - createTime > timeout;
    }

    /** ms since it was sent (or created, before that). */
    public int getCostTime() {
        return (int) (SystemClock.elapsedRealtime() - (sendTime > 0 ? sendTime : createTime));
    }
}
