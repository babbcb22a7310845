package com.kwai.modules.toast;

import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.kwai.common.android.async.AsyncHandlerThread;
import com.kwai.modules.AppGlobals;

/**
 * 轻量级的 Toaster
 * <p/>
 * Functions:<br/>
 * 1、增加showShort方法，以长度短的方式Toast<br/>
 * 2、增加showLong方法，以长度长的方式Toast<br/>
 * 3、增加debugShort方法，仅在debug开关打开时展示toast<br/>
 * 4、自动取消上一次的显示<br/>
 * 5、与应用Context绑定，而不是Activity<br/>
 * 6、增加MessageListener回调功能<br/>
 */
public class Toaster {
    /**
     * Callback for {@linkplain Toaster}<br/>
     * Called when notify is triggered.
     */
    public interface MessageListener {
        void onNotify(Notifier notifier, String message);
    }

    private Toaster() {
    }

    // instance singleton ----------------------------------------
    private static Toaster instance = new Toaster();

    /**
     * Created with the singleton when the class loads. The show* methods use it; the notify*
     * methods use the separate lazily built notifier.
     */
    private CallbackNotifier delegateNotifier = new CallbackNotifier(AppGlobals.getGlobalContext(), new ToastNotifier());

    /**
     * Copies the debug flag and listener as they are now. Later setDebugEnabled calls update only
     * delegateNotifier, not this copy.
     */
    private CallbackNotifier createNotifier(Notifier delegate) {
        CallbackNotifier callbackNotifier = new CallbackNotifier(AppGlobals.getGlobalContext(), delegate);
        callbackNotifier.setEnabled(debugEnabled);
        callbackNotifier.setListener(listener);

        return callbackNotifier;
    }

    private static Toaster getInstance() {
        return instance;
    }

    // ------------------------------------------------------------
    // Properties ALL begin
    // ------------------------------------------------------------

    /**
     * Set debug enabled flag.
     *
     * @param enabled True to enable this feature
     */
    public static void setDebugEnabled(boolean enabled) {
        // The static flag is read by debugShort and by createNotifier. It is also pushed to
        // delegateNotifier here.
        debugEnabled = enabled;
        getInstance().delegateNotifier.setEnabled(debugEnabled);
    }

    private static boolean debugEnabled = false;

    private static CallbackNotifier notifier;

    // ------------------------------------------------------------
    // Properties ALL end
    // ------------------------------------------------------------

    /**
     * 显示Short Toast。<br/>
     *
     * @param message
     * @see #showShortRes(int)
     * @see #setDebugEnabled(boolean)
     */
    public static void showShort(String message) {
        showInstance(message, Toast.LENGTH_SHORT);
    }

    /**
     * @param msgResId
     * @see #showShort(String)
     */
    public static void showShortRes(@StringRes int msgResId) {
        showInstance(AppGlobals.getGlobalContext().getString(msgResId), Toast.LENGTH_SHORT);
    }

    /**
     * 显示Long Toast。<br/>
     *
     * @param message
     * @see #showLongRes(int)
     * @see #setDebugEnabled(boolean)
     */
    public static void showLong(String message) {
        showInstance(message, Toast.LENGTH_LONG);
    }

    /**
     * 显示Long Toast
     *
     * @param msgResId
     * @see #showLong(String)
     */
    public static void showLongRes(@StringRes int msgResId) {
        showInstance(AppGlobals.getGlobalContext().getString(msgResId), Toast.LENGTH_LONG);
    }

    /**
     * 显示Short Toast，仅在调试模式下显示。debug模式可以通过{@link #setDebugEnabled(boolean)}打开。
     *
     * @param message
     * @see #setDebugEnabled(boolean)
     * @see #notifyShort(String)
     */
    public static void debugShort(String message) {
        // When disabled the message is dropped entirely; no toast is shown and no listener is
        // called.
        if (debugEnabled) {
            showShort(message);
        }
    }

    // ------------------------------------------------------------
    // static implementations begin
    // ------------------------------------------------------------

    /**
     * 显示一条Toast；在主线程时直接显示，否则post后再显示。<br/>
     *
     * @param message
     * @see #showShort(String)
     * @see #showLong(String)
     */
    public static void showInstance(final String message, final int duration) {
        // On the main thread the toast is shown at once. Any other thread queues it on
        // AsyncHandlerThread instead of running it on the caller's thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showInstanceNow(message, duration);
        } else {
            // Message and duration are captured now; the show runs later, when the post is
            // handled.
            AsyncHandlerThread.getInstance().post(() -> showInstanceOnMain(message, duration));
        }
    }

    private static void showInstanceOnMain(String message, int duration) {
        showInstanceNow(message, duration);
    }

    private static void showInstanceNow(final String message, final int duration) {
        getInstance().delegateNotifier.show(message, duration);
    }

    /**
     * @param msg
     * @see #showShort(String)
     */
    public static void notifyShort(String msg) {
        notifyNow(msg, Toast.LENGTH_SHORT);
    }

    /**
     * @param msgResId
     * @see #showShortRes(int)
     */
    public static void notifyShortRes(@StringRes int msgResId) {
        notifyNow(AppGlobals.getGlobalContext().getString(msgResId), Toast.LENGTH_SHORT);
    }

    /**
     * @param msgResId
     * @see #showLongRes(int)
     */
    public static void notifyLongRes(@StringRes int msgResId) {
        notifyWithDuration(AppGlobals.getGlobalContext().getString(msgResId), Toast.LENGTH_LONG);
    }

    /**
     * @param msg
     * @param duration
     * @see #showLong(String)
     */
    public static void notifyWithDuration(String msg, int duration) {
        notifyNow(msg, duration);
    }

    /**
     * Built on the first notify* call and then kept. It takes the debug flag and listener as they
     * are at that moment.
     */
    private static void ensureNotifier() {
        if (notifier == null) {
            ToastNotifier delegate = new ToastNotifier();

            notifier = getInstance().createNotifier(delegate);
        }
    }

    // ------------------------------------------------------------
    // static implementations end
    // ------------------------------------------------------------

    /**
     * notification listener, add extra behavior besides toast.
     */
    private MessageListener listener;

    // ------------------------------------------------------------
    // instance implementations begin
    // ------------------------------------------------------------

    private static void notifyNow(String msg, int duration) {
        // Ensured before the thread check, so the posted lambda finds notifier already set.
        ensureNotifier();

        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifier.show(msg, duration);
        } else {
            AsyncHandlerThread.getInstance().post(() -> notifyPosted(msg, duration));
        }
    }

    /**
     * Reads the static notifier when the post runs, not when it was queued.
     */
    private static void notifyPosted(String msg, int duration) {
        notifier.show(msg, duration);
    }
    // ------------------------------------------------------------
    // instance implementations end
    // ------------------------------------------------------------

}
