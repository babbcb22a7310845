package com.kwai.chat.kwailink.data;

/**
 * The link service's crash record, kept across process restarts by LinkStateStore: how many times
 * the service process crashed and when it last did.
 */
public class LinkRecord {
    private int crashCount;
    private long lastCrashTime;

    public void init() {
        crashCount = 0;
        lastCrashTime = 0L;
    }

    public void recordCrash() {
        crashCount++;
        lastCrashTime = System.currentTimeMillis();
    }

    public boolean hasCrashed() {
        return crashCount > 0;
    }

    public int getCrashCount() {
        return crashCount;
    }

    /** "count;time", as LinkStateStore keeps it. */
    public String serialize() {
        return crashCount + ";" + lastCrashTime;
    }

    public static LinkRecord parse(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(";");
        if (parts.length != 2) {
            return null;
        }
        try {
            LinkRecord record = new LinkRecord();
            record.crashCount = Integer.parseInt(parts[0]);
            record.lastCrashTime = Long.parseLong(parts[1]);
            return record;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
