/*
 * Formats each monitor event as one text line and appends it to a shared list guarded by that
 * list's own lock, dropping the oldest line once 200 are held. flush takes a snapshot and empties
 * the list under the lock, then writes the lines to DebugLog outside it. Events reported while
 * those lines are being logged go into the next flush.
 */
package com.kwai.chat.kwailink.report;

import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.debug.DebugLog;
import com.kwai.chat.kwailink.session.SessionRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The link's monitor events (connects, DNS, request results, session status): kept in a bounded
 * buffer and written out to the link's log on flush().
 */
public final class ReportHelper {
    private static final String TAG = "KLReport";
    /**
     * Once the list is full, each new event pushes out the oldest, so the 201st line removes the
     * first.
     */
    private static final int MAX_EVENTS = 200;
    private static final List<String> EVENTS = new ArrayList<>();

    private ReportHelper() {
    }

    public static void reportEvent(String clientIp, String host, int port, String command, int code,
                                   int cost, long time, int netType, String netDetail) {
        add("event cmd=" + command + ", code=" + code + ", cost=" + cost + ", server=" + host + ":" + port
                + ", clientIp=" + clientIp + ", time=" + time + ", net=" + netType + "/" + netDetail);
    }

    public static void reportLinkStatus(String clientIp, String host, int port, String command, int code,
                                        int cost, long time, int netType, String netDetail) {
        // Uses the same line format as reportEvent, so a status and an event look alike in the
        // log.
        reportEvent(clientIp, host, port, command, code, cost, time, netType, netDetail);
    }

    public static void reportResponse(PacketData packet, SessionRequest request, int size, boolean fromCache) {
        add("response cmd=" + packet.getCommand() + ", seq=" + packet.getSeq() + ", code=" + packet.getErrorCode()
                + ", size=" + size + (request != null ? ", cost=" + request.getCostTime() : ", push"));
    }

    public static void reportRequestSent(PacketData packet, SessionRequest request, int size, boolean queued) {
        add("sent cmd=" + packet.getCommand() + ", seq=" + packet.getSeq() + ", size=" + size + ", queued=" + queued);
    }

    public static void reportRequestError(SessionRequest request, int code) {
        add("error cmd=" + request.getCommand() + ", seq=" + request.getSeq() + ", code=" + code
                + ", cost=" + request.getCostTime());
    }

    public static void reportRequestFailed(SessionRequest request, int code) {
        reportRequestError(request, code);
    }

    /** Writes out and clears the events kept so far. */
    public static void flush() {
        List<String> events;
        synchronized (EVENTS) {
            // Copying before clearing lets the log writes below run without holding the lock, so
            // add is not blocked meanwhile.
            events = new ArrayList<>(EVENTS);
            EVENTS.clear();
        }
        for (String e : events) {
            DebugLog.info(TAG, e);
        }
    }


    private static void add(String event) {
        synchronized (EVENTS) {
            if (EVENTS.size() >= MAX_EVENTS) {
                EVENTS.remove(0);
            }
            EVENTS.add(event);
        }
    }
}
