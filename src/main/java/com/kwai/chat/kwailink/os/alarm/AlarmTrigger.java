package com.kwai.chat.kwailink.os.alarm;

/**
 * What fired an alarm callback: a system alarm (AlarmClock) or an in-process timer (Scheduler).
 */
public interface AlarmTrigger {
    String getAction();
}
