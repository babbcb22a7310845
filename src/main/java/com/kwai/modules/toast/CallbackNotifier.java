/*
 * Wraps another Notifier: show passes the message and duration to the delegate first, then reports
 * the same message to the listener, if one is set.
 */
package com.kwai.modules.toast;

import android.content.Context;

/**
 * 为Notifier添加额外的回调通知
 */
public class CallbackNotifier implements Notifier {

    private Context context;

    private Notifier delegate;
    private Toaster.MessageListener listener;

    private boolean enabled = false;

    public CallbackNotifier(Context context, Notifier delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(Toaster.MessageListener listener) {
        this.listener = listener;
    }

    private void notifyListener(String msg) {
        if (listener != null) {
            listener.onNotify(this, msg);
        }
    }

    @Override
    public void show(String msg, int duration) {
        delegate.show(msg, duration);

        // Runs only after the delegate returns, so an exception from the delegate skips the
        // listener.
        notifyListener(msg);
    }


}
