package com.velbeno.gifshow.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets one click through and drops the repeats that follow it within
 * the interval, so a double tap does not run an action twice.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MS = 500;

    private long lastClickTime = -MIN_INTERVAL_MS;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        doClick(view);
    }

    public abstract void doClick(View view);
}
