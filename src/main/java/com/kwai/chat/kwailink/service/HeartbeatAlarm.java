/*
 * Drives a heartbeat for registered listeners from one shared system alarm, falling back to a
 * repeating Scheduler task when AlarmDispatcher cannot set that alarm. Both paths end in
 * onAlarmTriggered, which drops any tick that arrives within beatIntervalMs of the last accepted
 * one and then calls each listener. start clears any earlier alarm before arming, so calling it
 * again does not stack alarms. stop cancels both the alarm and the fallback task.
 */
package com.kwai.chat.kwailink.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.config.LinkConfig;
import com.kwai.chat.kwailink.debug.DebugLog;
import com.kwai.chat.kwailink.os.alarm.AlarmCallback;
import com.kwai.chat.kwailink.os.alarm.AlarmClock;
import com.kwai.chat.kwailink.os.alarm.AlarmDispatcher;
import com.kwai.chat.kwailink.os.alarm.AlarmTrigger;
import com.kwai.chat.kwailink.os.alarm.Scheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统闹钟心跳机制
 */
public class HeartbeatAlarm {

    //KL: AlarmClock 是单例的状态
    private static final AlarmClock heartbeatAlarm = new AlarmClock(
            "com.kwai.chat.kwailink.heartbeat",
            LinkConfig.getHeartbeatInterval(),
            //KL: 继承自 AlarmCallback 接口
            new AlarmCallback() {
                // Returning true makes AlarmReceiver set this clock again, when its conditions
                // hold, rather than rescheduling it.
                @Override
                public boolean onAlarm(AlarmTrigger alarmTrigger) {
                    onAlarmTriggered("SYSTEM");
                    return true;
                }
            });

    private static final AlarmCallback foregroundCallback = new AlarmCallback() {
        @Override
        public boolean onAlarm(AlarmTrigger alarmTrigger) {
            onAlarmTriggered("FOREGROUND");
            return true;
        }
    };

    //KL: beater 列表
    private static final List<AlarmListener> listeners = new ArrayList<AlarmListener>();

    private static volatile Scheduler clockTask = null;
    /**
     * The clock starts at class load, so a tick within one interval of loading is ignored.
     */
    private static volatile long lastBeatTime = SystemClock.elapsedRealtime();
    private static volatile long beatIntervalMs = LinkConfig.getHeartbeatInterval();

    public interface AlarmListener {
        void onHeartbeat();
    }

    private static void onAlarmTriggered(String from) {
        //KL: 真正触发心跳的逻辑
        DebugLog.verbose("KLAlarm", "notifyAlarmTime " + from);
        synchronized (HeartbeatAlarm.class) {
            long now = SystemClock.elapsedRealtime();
            // Example: with an interval of 60000 ms and the last beat at 100000, a tick at 150000
            // gives 50000 and is dropped. A tick at 170000 passes and becomes the new mark. A gap
            // exactly equal to the interval is also dropped.
            if (now - lastBeatTime <= beatIntervalMs) {
                return;
            }
            lastBeatTime = now;
        }
        DebugLog.verbose("KLAlarm", "alarm heart beat");
        //KL: 触发 beat
        notifyListeners();
    }

    private static void notifyListeners() {
        Object[] copy;
        // Listeners are copied under the lock and called outside it, so a callback can call
        // addListener without changing the loop.
        synchronized (listeners) {
            copy = listeners.toArray();
        }
        for (Object o : copy) {
            AlarmListener l = (AlarmListener) o;
            //执行事件
            l.onHeartbeat();
        }
    }

    /**
     * 取消系统的心跳任务
     */
    private static void cancelAlarm() {
        AlarmManager alarmManager = (AlarmManager) KwaiLinkGlobal.getContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(heartbeatAlarm.getAction());
        // The action, class and package are set so this intent filter-matches the alarm's intent,
        // which AlarmManager.cancel needs in order to remove it.
        intent.setClassName(KwaiLinkGlobal.getContext().getPackageName(), "com.kwai.chat.kwailink.receiver.AlarmReceiver");
        intent.setPackage(KwaiLinkGlobal.getContext().getPackageName());
        PendingIntent pIntent = PendingIntent.getBroadcast(KwaiLinkGlobal.getContext(),
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pIntent);
        heartbeatAlarm.cancel();
    }

    /**
     * 取消 clock 心跳任务
     */
    private static void cancelClock() {
        if (clockTask != null) {
            Scheduler.cancel(clockTask);
            clockTask = null;
        }
    }

    public static void addListener(AlarmListener al) {
        synchronized (listeners) {
            listeners.add(al);
        }
    }

    /**
     * 开启系统心跳, 系统闹钟设置失败时改用 clock 任务
     */
    public static void start() {
        DebugLog.verbose("KLAlarm", "start");
        cancelAlarm();
        if (!AlarmDispatcher.set(heartbeatAlarm)) {
            DebugLog.warn("KLAlarm", "AlarmClockService.set fail, use SimpleClock.set");
            //KL: 开启一个新的 task 来进行心跳检测
            cancelClock();
            // The fallback first fires after 30 s and then every 30 s. Its ticks still pass the
            // interval check, so beats never come faster than beatIntervalMs.
            clockTask = Scheduler.schedule(30 * 1000L, 30 * 1000L, foregroundCallback);
        } else {
            //KL: 系统闹钟设置成功, 不再需要 clock 任务
            cancelClock();
        }
    }

    /**
     * 停止一个 heart beat
     */
    public static void stop() {
        DebugLog.verbose("KLAlarm", "stop");
        cancelAlarm();
        cancelClock();
    }

}
