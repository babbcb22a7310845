/*
 * Tracks whether the process is in foreground, background or power-save and drives two timers from
 * that. Entering background with keep-alive on starts a periodic check that moves to power-save
 * once the background time reaches the configured timeout. While power-save heartbeats are
 * enabled, a heartbeat timer asks the listener to send one after about the heartbeat timeout
 * without activity. State changes run under lock and heartbeat checks under heartbeatLock;
 * markActive resets the idle clock.
 */
package com.kwai.chat.kwailink.base;

import android.os.SystemClock;

import com.kwai.chat.kwailink.debug.LogRouter;
import com.kwai.chat.kwailink.os.alarm.AlarmCallback;
import com.kwai.chat.kwailink.os.alarm.AlarmTrigger;
import com.kwai.chat.kwailink.os.alarm.Scheduler;

/**
 * 追踪进程前后台状态并管理心跳
 */
public class RuntimeManager {

    /**
     * Pairs a state code with the time it was entered, so the time spent in the current state is
     * now minus beginTime.
     */
    public static class RuntimeState {
        private int state; // 0: foreground, 1: background, 2: powersave
        private long beginTime;

        public RuntimeState(int state) {
            setState(state);
        }

        public void setState(int state) {
            this.state = state;
            // Every setState restarts the clock, even if the code is unchanged.
            this.beginTime = SystemClock.elapsedRealtime();
        }

        public long getBeginTime() {
            return beginTime;
        }

        public boolean isForeground() {
            return this.state == 0;
        }

        public boolean isBackground() {
            return this.state == 1;
        }

        public boolean isPowerSave() {
            return this.state == 2;
        }

        /**
         * Any code other than 0 and 2 is reported as BACKGROUND.
         */
        public String getStateName() {
            if (isForeground()) {
                return "FOREGROUND";
            } else if (isPowerSave()) {
                return "POWERSAVE";
            } else {
                return "BACKGROUND";
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            RuntimeState that = (RuntimeState) o;

            // Only the code is compared; beginTime is ignored, so two states entered at different
            // times are equal.
            return state == that.state;

        }

        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + (state ^ (state >>> 32));
            return result;
        }

        @Override
        public String toString() {
            return "RuntimeState{" +
                    "state=" + getStateName() +
                    ", beginTime=" + beginTime +
                    '}';
        }
    }

    public interface RuntimeListener {
        void onStateChanged(RuntimeState oldState, RuntimeState newState);

        void onHeartbeat();
    }

    /**
     * Declared above the static block, so lock already exists when the block's setForeground call
     * synchronizes on it.
     */
    private static final Object lock = new Object();
    private static volatile RuntimeListener listener;

    private static volatile RuntimeState state;
    /**
     * Keep-alive and power-save start off until setConfig or setKeepAlive changes them.
     */
    private static volatile KeepAliveConfig config = new KeepAliveConfig(false);
    private static volatile Scheduler foregroundTimer;
    private static volatile AlarmCallback foregroundCallback;

    private static final Object heartbeatLock = new Object();
    /**
     * Starts at 0, so before the first markActive every heartbeat tick counts as idle.
     */
    private static volatile long lastActiveTime; // 最后一次活跃时刻
    private static volatile Scheduler heartbeatTimer; // 心跳定时器
    private static volatile AlarmCallback heartbeatCallback;

    static {
        // 默认前台
        setForeground(true);
    }

    public static void markActive() {
        lastActiveTime = SystemClock.elapsedRealtime(); // 重新计时
    }

    public static void setListener(RuntimeListener listener) {
        RuntimeManager.listener = listener;
    }

    public static void setConfig(KeepAliveConfig config) {
        if (config != null) {
            // The previous power-save flag is read before the swap, and the heartbeat timer is
            // rebuilt only when the new config differs from it.
            boolean powerSaveChanged = RuntimeManager.config.isPowerSaveEnabled();
            RuntimeManager.config = config;
            if (config.isPowerSaveEnabled() != powerSaveChanged) {
                // 模式变化需要重启计时器
                rescheduleKeepAlive();
            }
        }
    }

    public static boolean isKeepAliveEnabled() {
        return config.isKeepAliveEnabled();
    }

    public static boolean isPowerSaveEnabled() {
        return config.isPowerSaveEnabled();
    }

    public static final boolean isForeground() {
        return state.isForeground();
    }

    public static final boolean isBackgroundOrPowerSave() {
        return state.isBackground() || state.isPowerSave();
    }

    public static final boolean shouldReconnect() {
        // The checks run in order: disabled keep-alive wins, power-save always reconnects,
        // background waits for the timeout and foreground never reconnects. With the default
        // 180000 ms, a background state entered 120000 ms ago gives false and one entered 200000
        // ms ago gives true.
        if (!config.isKeepAliveEnabled()) {
            // 禁用保活策略
            return false;
        }

        if (state.isPowerSave()) {
            // 省电模式策略
            return true;
        }

        if (state.isBackground()) {
            // 后台等待时长
            return SystemClock.elapsedRealtime() - state.getBeginTime() >= config.getBackgroundTimeout();
        }

        return false; // 否则，暂时不重连
    }

    public static void setForeground(boolean foreground) {
        updateState(new RuntimeState(foreground ? 0 : 1));
    }

    /**
     * Changes the current config in place rather than replacing it. The heartbeat timeout is
     * applied only when enabling power-save, and values under 10 s are ignored by the setter.
     */
    public static void setKeepAlive(boolean powerSave, int heartbeatTimeout) {
        boolean powerSaveChanged = config.isPowerSaveEnabled();
        config.setPowerSaveEnabled(powerSave);

        if (powerSave) {
            config.setHeartbeatTimeout(heartbeatTimeout);
        }

        if (powerSave != powerSaveChanged) {
            // 模式变化需要重启计时器
            rescheduleKeepAlive();
        }
    }

    private static void rescheduleKeepAlive() {
        if (isPowerSaveEnabled()) {
            // Uses the heartbeat timeout of the config current when the mode turns on; turning it
            // off passes the stored timer to cancel.
            heartbeatTimer = Scheduler.schedule(config.getHeartbeatTimeout(), 0, getHeartbeatCallback());
        } else {
            Scheduler.cancel(heartbeatTimer);
        }
    }

    private static void updateState(RuntimeState newState) {
        // The listener and timer scheduling both run while holding lock.
        synchronized (lock) {
            LogRouter.logDebug("RuntimeManager", "Runtime State Changed from " + (state != null ? state.getStateName() : "INIT BACKGROUND") + " → " + newState.getStateName());
            RuntimeState oldState = RuntimeManager.state;
            RuntimeManager.state = newState;
            if (listener != null) {
                // The listener runs synchronously inside lock and already sees the new state
                // stored; a slow listener delays any other state update waiting on lock.
                listener.onStateChanged(oldState, newState);
            }

            // Only a background state with keep-alive on starts the check timer; foreground and
            // power-save both cancel it, so reaching power-save stops its own checks.
            if (state.isBackground()) {
                if (isKeepAliveEnabled()) {
                    // 后台时启动定时器，检查是否进入省电状态
                    Scheduler.cancel(foregroundTimer);
                    // The old timer is passed to cancel first, so a repeated background update
                    // replaces a timer rather than adding one.
                    foregroundTimer = Scheduler.schedule(50 * 1000L, 30 * 1000L, getForegroundCallback());
                }
            } else {
                // 可能切换到前台了
                Scheduler.cancel(foregroundTimer);
            }
        }
    }

    private static void onForegroundTick() {
        if (isKeepAliveEnabled()) {
            synchronized (lock) {
                if (state.isBackground()) {
                    if (SystemClock.elapsedRealtime() - state.getBeginTime() >= config.getBackgroundTimeout()) {
                        // Re-entering lock inside updateState works because Java monitors are
                        // reentrant. With a 180000 ms timeout and beginTime 1,000,000, a tick at
                        // 1,150,000 does nothing and one at 1,190,000 switches to power-save.
                        updateState(new RuntimeState(2)); // powersave
                    }
                }
            }
        }
    }

    private static void onHeartbeatTick() {
        if (isPowerSaveEnabled()) {
            synchronized (heartbeatLock) {
                // The 3000 ms slack lets a tick that lands slightly early still send: with a 60000
                // ms timeout, 58000 ms idle gives 61000 and sends, while 10000 ms idle gives 13000
                // and skips.
                if (SystemClock.elapsedRealtime() - lastActiveTime + 3000 >= config.getHeartbeatTimeout()) {
                    if (listener != null) {
                        listener.onHeartbeat(); // 发送心跳
                    }
                }
            }
        }
    }

    private static AlarmCallback getForegroundCallback() {
        // Built once under lock and reused, so every foreground timer gets the same callback
        // instance.
        if (foregroundCallback == null) {
            synchronized (lock) {
                if (foregroundCallback == null) {
                    foregroundCallback = new AlarmCallback() {
                        @Override
                        public boolean onAlarm(AlarmTrigger alarmTrigger) {
                            onForegroundTick();
                            return true;
                        }
                    };
                }
            }
        }
        return foregroundCallback;
    }

    private static AlarmCallback getHeartbeatCallback() {
        // Built once under heartbeatLock and reused, so each rescheduling passes the same callback
        // instance.
        if (heartbeatCallback == null) {
            synchronized (heartbeatLock) {
                if (heartbeatCallback == null) {
                    heartbeatCallback = new AlarmCallback() {
                        @Override
                        public boolean onAlarm(AlarmTrigger alarmTrigger) {
                            onHeartbeatTick();
                            return true;
                        }
                    };
                }
            }
        }
        return heartbeatCallback;
    }
}
