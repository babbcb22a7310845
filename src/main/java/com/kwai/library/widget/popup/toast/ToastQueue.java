/*
 * Keeps at most one shown toast (current) and one waiting toast (pending) and hides toasts on
 * timeout. All state changes happen under one lock, and timeouts are delayed messages on a
 * main-looper handler with the Record as token. Callbacks are held weakly, so a collected toast is
 * simply skipped.
 */
package com.kwai.library.widget.popup.toast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * {@link Toast2}队列管理，防止试图同时显示大量的Toast提示，对于这些提示，队列只持有一个活动的Toast，并且每次显示一个
 */

public final class ToastQueue {
  private static final ToastQueue instance = new ToastQueue();
  private final Object lock = new Object();

  private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
    @Override
    public boolean handleMessage(Message message) {
      return ToastQueue.this.handleMessage(message);
    }
  });

  private Record current;
  private Record pending;

  private static final int MSG_TIMEOUT = 0;

  private boolean handleMessage(Message message) {
    switch (message.what) {
      case MSG_TIMEOUT:
        onTimeout((Record) (message.obj));
        return true;
    }
    return false;
  }

  public static ToastQueue getInstance() {
    return instance;
  }

  private ToastQueue() {
  }

  public void enqueue(int duration, @NonNull Callback2 callback) {
    synchronized (lock) {
      // Enqueueing the toast already shown only updates its duration and restarts its timeout.
      if (isCurrent(callback)) {
        current.duration = duration;
        handler.removeCallbacksAndMessages(current);
        scheduleTimeout(current);
        return;
      }
      if (isPending(callback)) {
        pending.duration = duration;
      } else {
        // A new toast replaces any older pending one, which is then never shown.
        pending = new Record(duration, callback);
      }
      // When the current toast's callback is alive, it is told to hide and this returns; the
      // pending toast shows later, when the hidden toast calls cancel.
      if (current != null && hideRecord(current)) {
        return;
      }
      current = null;
      showNext();
    }
  }

  public void cancel(@Nullable Callback2 callback) {
    synchronized (lock) {
      // Only the current record is affected; cancelling a pending callback does nothing.
      if (isCurrent(callback)) {
        current = null;
        if (pending != null) {
          showNext();
        }
      }
    }
  }

  public void refreshTimeout(@NonNull Callback2 callback) {
    synchronized (lock) {
      if (isCurrent(callback)) {
        scheduleTimeout(current);
      }
    }
  }

  public boolean isQueued(@NonNull Callback2 callback) {
    synchronized (lock) {
      return isCurrent(callback) || isPending(callback);
    }
  }

  private void showNext() {
    if (pending != null) {
      current = pending;
      pending = null;
      final Callback2 callback = current.callbackRef.get();
      if (callback != null) {
        callback.onShow();
      } else {
        // If the promoted toast was garbage-collected, nothing is shown and current stays empty.
        current = null;
      }
    }
  }

  private boolean hideRecord(@NonNull Record record) {
    final Callback2 callback = record.callbackRef.get();
    if (callback != null) {
      handler.removeCallbacksAndMessages(record);
      callback.onHide();
      return true;
    }
    return false;
  }

  private boolean isCurrent(@Nullable Callback2 callback) {
    return (current != null && current.matches(callback));
  }

  private boolean isPending(@Nullable Callback2 callback) {
    return (pending != null && pending.matches(callback));
  }

  private void scheduleTimeout(@NonNull Record record) {
    if (record.duration == -2) {
      // Do not hide an indefinite Toast.
      return;
    }
    // Positive values are milliseconds, -1 is 1500 ms, and 0 or any other negative is 2000 ms; for
    // example -3 gives 2000.
    final long delay = (record.duration > 0 ? record.duration
                          : (record.duration == -1 ? 1500 : 2000));
    // Removing earlier messages for the record keeps a single pending timeout per record.
    handler.removeCallbacksAndMessages(record);
    handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), delay);
  }

  private void onTimeout(@NonNull Record record) {
    synchronized (lock) {
      // Timeouts for records that have already been replaced or cancelled are ignored.
      if (current == record || pending == record) {
        hideRecord(record);
      }
    }
  }

  interface Callback2 {
    void onShow();

    void onHide();
  }

  private static class Record {
    private final WeakReference<Callback2> callbackRef;
    private int duration;

    private Record(int duration, @NonNull Callback2 callback) {
      callbackRef = new WeakReference<>(callback);
      this.duration = duration;
    }

    private boolean matches(Callback2 callback) {
      // Matches by identity; null never matches, and neither does a record whose callback was
      // collected.
      return (callback != null && callbackRef.get() == callback);
    }
  }
}
