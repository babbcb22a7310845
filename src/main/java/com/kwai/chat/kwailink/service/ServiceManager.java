/*
 * Builds each client notification as an Intent aimed at the app's own receiver class and package,
 * adds the event's extras and broadcasts it. intent returns null when no context is set, and then
 * nothing is sent. The methods that add extras check for null themselves, and the others pass the
 * null to send, which ignores it. A broadcast that throws a runtime exception is logged, not
 * rethrown, so the caller does not see the failure.
 */
package com.kwai.chat.kwailink.service;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.client.KwaiLinkNotifyClientBroadcastReceiver;
import com.kwai.chat.kwailink.debug.DebugLog;

/**
 * Tells the client what happens in the service: each event is a broadcast to the client's
 * KwaiLinkNotifyClientBroadcastReceiver (actions com.kwai.chat.kwailink.ACTION_*), stamped with
 * the time it was sent.
 */
public final class ServiceManager {
    private static final String TAG = "KLServiceMgr";
    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    private ServiceManager() {
    }

    public void notifyStateChanged(int oldState, int newState) {
        // Receivers read the transition from the extras extra_old_state and extra_new_state.
        Intent intent = intent("com.kwai.chat.kwailink.ACTION_SESSION_MANAGER_STATE_CHANGED");
        if (intent != null) {
            intent.putExtra("extra_old_state", oldState);
            intent.putExtra("extra_new_state", newState);
            send(intent);
        }
    }

    /** No service token to register with: the client is asked for one. */
    public void onAccountMissing() {
        send(intent("com.kwai.chat.kwailink.ACTION_GET_SERVICE_TOKEN"));
    }

    public void onInvalidSt() {
        send(intent("com.kwai.chat.kwailink.ACTION_INVALID_SERVICE_TOKEN"));
    }

    public void onInvalidPacket() {
        send(intent("com.kwai.chat.kwailink.ACTION_INVALID_PACKET"));
    }

    public void onRelogin(int code, String msg) {
        Intent intent = intent("com.kwai.chat.kwailink.ACTION_RELOGIN");
        if (intent != null) {
            intent.putExtra("extra_code", code);
            intent.putExtra("extra_msg", msg);
            send(intent);
        }
    }

    public void updateAppId(int appId) {
        Intent intent = intent("com.kwai.chat.kwailink.ACTION_APPID_UPDATE");
        if (intent != null) {
            // The new app id travels under the generic key extra_data.
            intent.putExtra("extra_data", appId);
            send(intent);
        }
    }

    /** Actions asked of a logged-off link are dropped until a login; only logged. */
    public void onLoggedOffIdle() {
        // No broadcast is sent here, so the client is not told.
        DebugLog.warn(TAG, "link is logged off, actions are ignored until login");
    }

    private static Intent intent(String action) {
        Context context = KwaiLinkGlobal.getContext();
        if (context == null) {
            return null;
        }
        Intent intent = new Intent(action);
        // Naming both the receiver class and the package keeps the broadcast inside this app
        // instead of open to any receiver of the action.
        intent.setClassName(context.getPackageName(), KwaiLinkNotifyClientBroadcastReceiver.class.getName());
        intent.setPackage(context.getPackageName());
        // This is time since boot in ms, comparable with the receiver's
        // SystemClock.elapsedRealtime() but not a wall-clock time.
        intent.putExtra("extra_act_time", SystemClock.elapsedRealtime());
        return intent;
    }

    private static void send(Intent intent) {
        if (intent != null) {
            try {
                KwaiLinkGlobal.getContext().sendBroadcast(intent);
            } catch (RuntimeException e) {
                DebugLog.warn(TAG, "broadcast " + intent.getAction() + " failed: " + e);
            }
        }
    }
}
