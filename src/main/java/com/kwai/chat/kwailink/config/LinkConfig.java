/*
 * Static holder for link settings. The timeouts and frame cap are fixed in code, the protocol
 * version and heartbeat come from KwaiLinkGlobal, and the keepalive interval comes from
 * KeepAliveConfig. Values received at register sit in volatile statics, so each write is seen by
 * other threads without locking.
 */
package com.kwai.chat.kwailink.config;

import com.kwai.chat.kwailink.data.PushTokenInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The link's protocol settings and the values the server hands back at register: timeouts, the
 * largest frame accepted, the instance id, push tokens sent with register/keepalive, the LZ4
 * threshold and the servers to probe the network with.
 */
public final class LinkConfig {
    private static volatile long instanceId;
    private static volatile int clientStatus;
    private static volatile int lz4CompressThreshold;
    private static volatile String[] netCheckServers = new String[0];
    private static volatile List<PushTokenInfo> pushTokenInfos = Collections.emptyList();

    private LinkConfig() {
    }

    public static int getLinkVersion() {
        return com.kwai.chat.kwailink.base.KwaiLinkGlobal.getProtocolVersion();
    }

    public static int getConnectTimeout() {
        // Written as seconds times 1000: 15,000 for connect here, 10,000 for read and DNS below.
        return 15 * 1000;
    }

    public static int getReadTimeout() {
        return 10 * 1000;
    }

    public static long getDnsTimeout() {
        return 10 * 1000L;
    }

    /**
     * 4 * 1024 * 1024 = 4,194,304 bytes.
     */
    public static int getMaxPacketLength() {
        return 4 * 1024 * 1024;
    }

    public static long getHeartbeatInterval() {
        return com.kwai.chat.kwailink.base.KwaiLinkGlobal.getHeartbeatInterval();
    }

    /**
     * Reads the live value each time, so a new interval from a keepalive response applies at once.
     */
    public static long getKeepAliveInterval() {
        return KeepAliveConfig.getInstance().getInterval();
    }

    public static long getInstanceId() {
        return instanceId;
    }

    public static void setInstanceId(long id) {
        instanceId = id;
    }

    public static int getClientStatus() {
        return clientStatus;
    }

    public static void setLz4CompressThreshold(int threshold) {
        lz4CompressThreshold = threshold;
    }

    public static void setNetCheckServers(String[] servers) {
        // Null becomes an empty array, and other arrays are cloned, so later edits to the caller's
        // array never reach this field.
        netCheckServers = servers == null ? new String[0] : servers.clone();
    }

    public static List<PushTokenInfo> getPushTokenInfos() {
        return pushTokenInfos;
    }

    public static void setPushTokens(List<PushTokenInfo> tokens) {
        // Copies and then wraps the list, so readers get a snapshot they cannot modify; null
        // becomes the shared empty list.
        pushTokenInfos = tokens == null ? Collections.<PushTokenInfo>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(tokens));
    }
}
