/*
 * Counts, for each non-empty key, how many records were made and the sum of their lengths, all
 * held in one shared concurrent map. record does nothing while enabled is false, and enabled
 * starts out false.
 */
package com.kwai.chat.kwailink.debug;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

public class TrafficMonitor {
    private final ConcurrentHashMap<String, TrafficMonitorItem> items = new ConcurrentHashMap<String, TrafficMonitorItem>(256);
    private volatile boolean enabled = false;

    private TrafficMonitor() {
    }

    private static volatile TrafficMonitor instance;

    public final static TrafficMonitor getInstance() {
        if(instance == null) {
            synchronized (TrafficMonitor.class) {
                if(instance == null) {
                    instance = new TrafficMonitor();
                }
            }
        }

        return instance;
    }

    public void record(String key, int length) {
        // TextUtils.isEmpty rejects both null and "" keys.
        if(!enabled || TextUtils.isEmpty(key)) {
            return;
        }

        // A key seen for the first time gets a new item put into the map, and then both branches
        // add one to count and length to totalSize.
        TrafficMonitorItem item = items.get(key);
        if(item != null) {
            item.count++;
            item.totalSize += length;
        }
        else {
            item = new TrafficMonitorItem();
            items.put(key, item);

            item.count++;
            item.totalSize += length;
        }
    }

    static class TrafficMonitorItem implements Serializable {
        private static final long serialVersionUID = -1887022887439235063L;
        public int count;
        public int totalSize;
    }
}
