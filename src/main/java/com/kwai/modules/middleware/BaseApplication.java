/*
 * Base Application that stores the process-wide context and instance, optionally installs
 * MultiDex, and, when built with true, registers one activity lifecycle observer. For each created
 * activity the observer wraps the window callback in a dynamic proxy so focus changes reach the
 * OnWindowFocusListener set. It also pushes a soft reference onto an activity stack and tracks
 * instances of the subclass-chosen root activity class. On destroy it drops both records and
 * signals AppExitHelper when the last tracked root instance goes. Every lifecycle event is also
 * passed on to the extra callbacks in mLifecycleCallbacks.
 */
package com.kwai.modules.middleware;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.multidex.MultiDex;

import com.kwai.common.android.SystemUtils;
import com.kwai.modules.log.LogFacade;
import com.kwai.modules.middleware.utils.SafeIterableList;
import com.kwai.modules.middleware.utils.lifecycle.AppExitHelper;

import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public abstract class BaseApplication extends Application {

    /**
     * Both statics are set in onCreate, so they are null until the framework has created the
     * application.
     */
    private static Context sAppContext;
    private static BaseApplication sInstance;

    /**
     * Read by WindowCallbackProxy on every focus change, after the activity's own callback has
     * handled it.
     */
    private SafeIterableList<OnWindowFocusListener> mWindowFocusListeners = new SafeIterableList<>();
    /**
     * Filled from getRootActivityClass when callbacks are registered; null turns off root tracking
     * and with it the exit signal.
     */
    private Class<? extends Activity> mRootActivityClass;
    /**
     * Decides whether onCreate registers the lifecycle observer; the no-argument constructor
     * passes true.
     */
    private boolean mRegisterCallbacks = true;
    /**
     * Extra observers that get every lifecycle event after the built-in handling; each call sits
     * in its own try, so one that throws does not stop the rest.
     */
    private final ArrayList<Application
            .ActivityLifecycleCallbacks> mLifecycleCallbacks = new ArrayList<>();
    /**
     * One soft reference per created, not yet destroyed activity, in creation order, with the
     * newest on top for getTopActivity; memory pressure can clear an entry, so a peeked value may
     * be null.
     */
    private Stack<SoftReference<Activity>> mActivityRefs = new Stack<>();
    /**
     * Live instances whose class equals mRootActivityClass exactly; subclass instances are not
     * counted.
     */
    private List<Activity> mRootActivities = new ArrayList<>();

    protected BaseApplication(boolean isContentProvider) {
        mRegisterCallbacks = isContentProvider;
    }

    public BaseApplication() {
        this(true);
    }

    /**
     * Tries the cmdline process name first and SystemUtils.getCurrentProcessName second, and
     * assumes the main process if both are empty; otherwise only a process named exactly like the
     * package counts, so a name with a colon suffix after the package returns false.
     */
    public boolean isMainProcess() {
        String processName = SystemUtils.getCmdlineProcessName();
        LogFacade.d("process name:" + processName, new Object[0]);
        // 当processName为空时，尝试另一种方式获得进程名
        if (TextUtils.isEmpty(processName)) {
            processName = SystemUtils.getCurrentProcessName(this);
            // 当processName仍然为空时，无法获知当前进程，则按主进程处理
            if (TextUtils.isEmpty(processName)) {
                return true;
            }
        }
        // 如果包名与进程名相同，当前进程为主进程
        return getPackageName().equals(processName);
    }

    /**
     * MultiDex.install has to run here, before onCreate, so classes in secondary dex files can
     * load; subclasses opt out through shouldInstallMultiDex.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (shouldInstallMultiDex()) {
            MultiDex.install(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The statics are set before registration, so code reached from lifecycle events can
        // already read them.
        sAppContext = getApplicationContext();
        sInstance = this;
        if (mRegisterCallbacks) {
            registerActivityCallbacks();
        }
    }

    /**
     * The root class is read only once, so getRootActivityClass must return its final answer
     * during Application.onCreate.
     */
    private void registerActivityCallbacks() {
        mRootActivityClass = getRootActivityClass();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The original callback is kept, and every call except a focus change is passed to
                // it, so the activity's own window handling is unchanged.
                Window.Callback rawCallback = activity.getWindow().getCallback();
                activity.getWindow().setCallback(
                        (Window.Callback) Proxy.newProxyInstance(
                                Window.Callback.class.getClassLoader(),
                                new Class[]{Window.Callback.class},
                                new WindowCallbackProxy(activity, rawCallback)));

                // Pushed after wrapping, so the new activity becomes the top returned by
                // getTopActivity.
                mActivityRefs.push(new SoftReference<>(activity));

                trackRootActivity(activity);

                if (!mLifecycleCallbacks.isEmpty()) {
                    for (Application.ActivityLifecycleCallbacks callbacks : mLifecycleCallbacks) {
                        // An exception from a forwarded callback is swallowed, so the remaining
                        // callbacks and the activity still proceed.
                        try {
                            callbacks.onActivityCreated(activity, savedInstanceState);
                        } catch (Exception e) {
                        }
                    }
                }

            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (!mLifecycleCallbacks.isEmpty()) {
                    for (Application.ActivityLifecycleCallbacks callbacks : mLifecycleCallbacks) {
                        try {
                            callbacks.onActivityStarted(activity);
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (!mLifecycleCallbacks.isEmpty()) {
                    for (Application.ActivityLifecycleCallbacks callbacks : mLifecycleCallbacks) {
                        try {
                            callbacks.onActivityResumed(activity);
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (!mLifecycleCallbacks.isEmpty()) {
                    for (Application.ActivityLifecycleCallbacks callbacks : mLifecycleCallbacks) {
                        try {
                            callbacks.onActivityPaused(activity);
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (!mLifecycleCallbacks.isEmpty()) {
                    for (Application.ActivityLifecycleCallbacks callbacks : mLifecycleCallbacks) {
                        try {
                            callbacks.onActivityStopped(activity);
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                if (!mLifecycleCallbacks.isEmpty()) {
                    for (Application.ActivityLifecycleCallbacks callbacks : mLifecycleCallbacks) {
                        try {
                            callbacks.onActivitySaveInstanceState(activity, outState);
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Cleanup runs before forwarding, so forwarded callbacks already see the activity
                // gone from the stack and the root list.
                removeActivityReference(activity);
                untrackRootActivity(activity);

                if (!mLifecycleCallbacks.isEmpty()) {
                    for (Application.ActivityLifecycleCallbacks callbacks : mLifecycleCallbacks) {
                        try {
                            callbacks.onActivityDestroyed(activity);
                        } catch (Exception e) {
                        }
                    }
                }
            }

        });
    }

    /**
     * Returns the class whose instances count as roots; returning null turns off root tracking and
     * the exit notification.
     */
    protected abstract Class<? extends Activity> getRootActivityClass();

    /**
     * Uses exact class equality, so a subclass of the root class is not tracked.
     */
    private void trackRootActivity(final Activity activity) {
        if (mRootActivityClass == null) {
            return;
        }
        if (activity.getClass() == mRootActivityClass) {
            mRootActivities.add(activity);
        }
    }

    /**
     * Only the step from one or more tracked roots to none fires onAppExit: with two root
     * instances, destroying the first leaves one and fires nothing, and destroying the second
     * fires it. A destroyed non-root activity is not in the list, so it leaves the list non-empty
     * and fires nothing.
     */
    private void untrackRootActivity(final Activity activity) {
        if (mRootActivityClass == null) {
            return;
        }
        if (mRootActivities.isEmpty()) {
            return;
        }
        mRootActivities.remove(activity);
        if (mRootActivities.isEmpty()) {
            AppExitHelper.getInstance().onAppExit();
        }
    }

    /**
     * Scans from the newest entry downward and stops at the first match, removing cleared
     * references it passes on the way; going downward means a removal only shifts entries that
     * were already visited.
     */
    private void removeActivityReference(final Activity activity) {
        if (mActivityRefs != null) {
            for (int i = mActivityRefs.size() - 1; i >= 0; --i) {
                final SoftReference<Activity> ref = mActivityRefs.get(i);
                if (ref != null) {
                    if (ref.get() == activity) {
                        mActivityRefs.remove(i);
                        return;
                    } else if (ref.get() == null) {
                        mActivityRefs.remove(i);
                    }
                }
            }
        }
    }

    /**
     * Invocation handler behind one activity's proxied Window.Callback; it holds that activity and
     * its original callback.
     */
    private class WindowCallbackProxy implements InvocationHandler {

        private final Window.Callback mCallback;
        private final Activity mActivity;

        public WindowCallbackProxy(Activity activity, Window.Callback callback) {
            mCallback = callback;
            mActivity = activity;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Only the one-argument onWindowFocusChanged with a Boolean argument is intercepted;
            // the instanceof test also guards the unboxing cast.
            if (method.getName().equals("onWindowFocusChanged")
                    && args.length == 1 && (args[0] instanceof Boolean)) {
                dispatchWindowFocusChanged((boolean) args[0]);
                return null;
            }

            // Every other Window.Callback method goes straight to the activity's original
            // callback; an exception thrown there is rethrown as it was thrown.
            try {
                return method.invoke(mCallback, args);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        }

        /**
         * The original callback runs first, then each listener gets the activity whose window
         * gained or lost focus.
         */
        public void dispatchWindowFocusChanged(boolean focus) {
            mCallback.onWindowFocusChanged(focus);
            for (OnWindowFocusListener listener : mWindowFocusListeners) {
                listener.onWindowFocusChanged(mActivity, focus);
            }
        }

    }

    /**
     * Returning false skips MultiDex.install in attachBaseContext.
     */
    protected boolean shouldInstallMultiDex() {
        return true;
    }

    /**
     * Gets focus changes from every activity created while the lifecycle observer is registered.
     */
    public interface OnWindowFocusListener {

        void onWindowFocusChanged(Activity activity, boolean focus);

    }

    // --- added for DRAFT11
    /** The activity created last and not yet destroyed (the top of the app's stack), or null. */
    public Activity getTopActivity() {
        // peek leaves the entry on the stack; the result is null when no activity is recorded or
        // when the newest entry's soft reference has been cleared.
        return mActivityRefs.isEmpty() ? null : mActivityRefs.peek().get();
    }
}
