/*
 * Routes an alarm broadcast to the clock registered under the intent's action, found through
 * AlarmDispatcher, and runs that clock's callback. If the callback returns true, the same clock is
 * set again, but only when no reconnect is pending and a service token exists. If it returns
 * false, the clock is passed to reschedule instead.
 */
package com.kwai.chat.kwailink.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kwai.chat.kwailink.account.AccountManager;
import com.kwai.chat.kwailink.base.RuntimeManager;
import com.kwai.chat.kwailink.os.alarm.AlarmCallback;
import com.kwai.chat.kwailink.os.alarm.AlarmClock;
import com.kwai.chat.kwailink.os.alarm.AlarmDispatcher;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // The action string is the id that AlarmDispatcher uses to look up the clock.
        String aId = intent.getAction();
        if (aId == null) {
            return;
        }

        //KL: 检查当前的 Alarm
        AlarmClock alarmClock = AlarmDispatcher.find(aId);
        if (alarmClock == null) {
            return;
        }
        AlarmCallback callback = alarmClock.getCallback();
        if (callback == null) {
            return;
        }

        if (callback.onAlarm(alarmClock)) {
            if (!RuntimeManager.shouldReconnect() && AccountManager.getInstance().hasServiceToken()) {
                //KL:重新设置该 AlarmClock
                AlarmDispatcher.set(alarmClock);
            }
        } else {
            AlarmDispatcher.reschedule(alarmClock);
        }

    }

}
