package com.kwai.chat.kwailink.os.alarm;

/**
 * A repeating system alarm: its broadcast action (AlarmReceiver matches on it), its interval and
 * the callback AlarmReceiver runs when it fires.
 */
public class AlarmClock implements AlarmTrigger {
    private final String action;
    private final long interval;
    private final AlarmCallback callback;
    private volatile long nextTriggerTime;

    public AlarmClock(String action, long interval, AlarmCallback callback) {
        this.action = action;
        this.interval = interval;
        this.callback = callback;
    }

    @Override
    public String getAction() {
        return action;
    }

    public long getInterval() {
        return interval;
    }

    public AlarmCallback getCallback() {
        return callback;
    }

    long getNextTriggerTime() {
        return nextTriggerTime;
    }

    void setNextTriggerTime(long nextTriggerTime) {
        this.nextTriggerTime = nextTriggerTime;
    }

    /** Forgets the alarm, so a broadcast still in flight finds nothing. */
    public void cancel() {
        nextTriggerTime = 0;
        AlarmDispatcher.remove(this);
    }
}
