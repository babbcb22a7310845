package com.kuaishou.krn.stats;

/**
 * Collects a KRN page's load time per phase (interface request, bundle download, unzip, render,
 * load) and in total, in milliseconds; {@link PageLoadTimeReport} copies them out.
 */
public class PageLoadTimeHelper {
    private long interfaceTime;
    private long download;
    private long unzip;
    private long render;
    private long load;
    private long totalDuration;

    public long getInterfaceTime() {
        return interfaceTime;
    }

    public long getDownload() {
        return download;
    }

    public long getUnzip() {
        return unzip;
    }

    public long getRender() {
        return render;
    }

    public long getLoad() {
        return load;
    }

    public long getTotalDuration() {
        return totalDuration;
    }
}
