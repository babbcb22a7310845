package com.kwai.chat.kwailink.os.alarm;

public interface AlarmCallback {
    /**
     * True when the tick was handled and the alarm may be armed again as it was; false asks for
     * it to be rescheduled.
     */
    boolean onAlarm(AlarmTrigger alarmTrigger);
}
