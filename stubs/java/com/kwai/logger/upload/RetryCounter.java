// Stand-in for the KwaiLog SDK's RetryCounter: how many upload attempts remain.
package com.kwai.logger.upload;

public class RetryCounter {
    private final int max;
    private int remaining;

    public RetryCounter(int max) {
        this.max = max;
        this.remaining = max;
    }

    /** Takes one attempt; the remaining count afterwards, negative once none was left. */
    public synchronized int countDown() {
        return --remaining;
    }

    public synchronized int getRemaining() {
        return remaining;
    }

    public int getMaxRetryCount() {
        return max;
    }
}
