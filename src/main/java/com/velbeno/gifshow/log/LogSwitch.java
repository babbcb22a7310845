package com.velbeno.gifshow.log;

/**
 * Whether the debug logging extras (such as the screen recording of StartScreenshotActivity) are
 * on. The host sets {@link #instance}; without one they stay off.
 */
public abstract class LogSwitch {
    public static volatile LogSwitch instance;

    public abstract boolean isEnabled();
}
