package com.drarotro.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.drarotro.utils.context.AppContext;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide state shared through the event bus: subscriber registration, how the current flow was
 * entered (1: from outside the app, so leaving it returns to the main screen) and which
 * activities are alive.
 */
public class EventBusHelper {

    private static int entryType;
    private static final List<String> aliveActivities = new ArrayList<>();
    private static boolean tracking;

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static int getEntryType() {
        return entryType;
    }

    public static void setEntryType(int type) {
        entryType = type;
    }

    /** The 4G warning dialog was closed: tells the subscribers that wait on it. */
    public static void onDialogDismiss() {
        EventBus.getDefault().post(new DialogDismissEvent());
    }

    public static class DialogDismissEvent {
    }

    /** The account was logged out (or closed): tells the subscribers that wait on it. */
    public static void postLogoutEvent() {
        EventBus.getDefault().post(new LogoutEvent());
    }

    public static class LogoutEvent {
    }

    /** Whether an activity of this class name has been created and not yet destroyed. */
    public static synchronized boolean isActivityAlive(String className) {
        startTracking();
        return aliveActivities.contains(className);
    }

    /** Starts following the activities' lives; activities created before this are not seen. */
    public static synchronized void startTracking() {
        Context context = AppContext.get();
        if (tracking || !(context instanceof Application)) {
            return;
        }
        tracking = true;
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (EventBusHelper.class) {
                    aliveActivities.add(activity.getClass().getName());
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (EventBusHelper.class) {
                    aliveActivities.remove(activity.getClass().getName());
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
