package com.kwai.chat.kwailink.os.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.kwai.chat.kwailink.base.KwaiLinkGlobal;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Arms AlarmClocks with the system AlarmManager; the broadcast (action = the clock's action) goes to
 * com.kwai.chat.kwailink.receiver.AlarmReceiver, which looks the clock up here by its action.
 */
public final class AlarmDispatcher {
    private static final ConcurrentHashMap<String, AlarmClock> CLOCKS = new ConcurrentHashMap<>();

    private AlarmDispatcher() {
    }

    /** Arms the clock one interval from now; false when the system alarm service can't be had. */
    public static boolean set(AlarmClock clock) {
        Context context = KwaiLinkGlobal.getContext();
        if (clock == null || context == null) {
            return false;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return false;
        }
        long triggerAt = SystemClock.elapsedRealtime() + clock.getInterval();
        try {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pendingIntent(context, clock));
        } catch (Exception e) {
            return false;
        }
        clock.setNextTriggerTime(triggerAt);
        CLOCKS.put(clock.getAction(), clock);
        return true;
    }

    /** Arms the clock again after a tick that was not handled. */
    public static boolean reschedule(AlarmClock clock) {
        return set(clock);
    }

    public static AlarmClock find(String action) {
        return action == null ? null : CLOCKS.get(action);
    }

    static void remove(AlarmClock clock) {
        CLOCKS.remove(clock.getAction(), clock);
    }

    private static PendingIntent pendingIntent(Context context, AlarmClock clock) {
        Intent intent = new Intent(clock.getAction());
        intent.setClassName(context.getPackageName(), "com.kwai.chat.kwailink.receiver.AlarmReceiver");
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
