/*
 * Keeps a running average of request round-trip times over a ring of five slots. start stamps a
 * slot with a request id and start time, and stop finds that id, measures the elapsed time and
 * adds it to the totals. Before a slot is reused, its old cost is taken out of the totals, so the
 * average covers only recent slots. start and stop swallow any Throwable.
 */
package com.kwai.chat.kwailink.debug;

import android.os.SystemClock;

/**
 * 记录最基本的RTT统计信息，异常一律忽略。
 */
public class RttTracker {
    private static volatile RttTracker instance;

    public final static RttTracker getInstance() {
        if (instance == null) {
            synchronized (RttTracker.class) {
                if (instance == null) {
                    instance = new RttTracker();
                }
            }
        }

        return instance;
    }

    private final RttEntry[] samples = new RttEntry[5];

    private int count = 0;
    private int totalCost = 0;
    private volatile int index = 0;
    private int average = 0;

    private RttTracker() {
    }

    private synchronized void removeSample(int cost) {
        // Only costs from 1 to 20000 are removed; a slot that was never stopped still has cost 0
        // and is skipped here.
        if (cost <= 0 || cost > 20000) {
            return;
        }

        // These guards keep count and totalCost from going below zero.
        if (count > 0) {
            count--;
        }

        if (totalCost >= cost) {
            totalCost -= cost;
        }
    }

    private synchronized void addSample(int cost) {
        if (cost < 0 || cost > 20000) {
            return;
        }

        count++;
        totalCost += cost;
        updateAverage();
    }

    public synchronized void start(long requestId) {
        try {
            // Ring index: with index at 7, the slot is 7 % 5 = 2, and the sixth start reuses slot
            // 0.
            int i = (index++) % samples.length;
            if (samples[i] == null) {
                samples[i] = new RttEntry();
            } else {
                removeSample(samples[i].cost);
            }
            samples[i].id = requestId;
            samples[i].startTime = SystemClock.elapsedRealtime();
            samples[i].cost = 0;
        } catch (Throwable e) {
            // ignore
        }
    }

    public void stop(long requestId) {
        try {
            for (int i = 0; i < samples.length; i++) {
                if (samples[i] != null && samples[i].id == requestId) {
                    // A cost of 0 or less means the slot has not been stopped yet, so a second
                    // stop for the same id does not add the cost twice.
                    if (samples[i].cost <= 0) {
                        // Elapsed milliseconds on the monotonic elapsedRealtime clock, narrowed to
                        // int.
                        samples[i].cost = (int) (SystemClock.elapsedRealtime() - samples[i].startTime);
                        addSample(samples[i].cost);
                    }

                    break;
                }
            }
        } catch (Throwable e) {
            // ignore
        }
    }

    private void updateAverage() {
        if (totalCost > 0 && count > 0) {
            // Example: totalCost 350 over count 3 gives 116.67, which rounds to 117.
            average = Math.round((1.0f * totalCost) / count);
        } else {
            average = 0;
        }
    }

    public int getAverage() {
        return average;
    }

    static class RttEntry {
        long id;
        long startTime;
        int cost;
    }
}
