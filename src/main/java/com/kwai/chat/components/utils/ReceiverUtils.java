package com.kwai.chat.components.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverUtils {
    private ReceiverUtils() {
    }

    /** Registers the receiver; a failure (e.g. too many receivers) gives null instead of throwing. */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        try {
            return context.registerReceiver(receiver, filter);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
