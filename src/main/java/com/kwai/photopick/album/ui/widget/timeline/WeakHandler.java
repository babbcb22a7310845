package com.kwai.photopick.album.ui.widget.timeline;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner weakly, so queued messages don't keep it alive.
 */
public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> owner;

    protected WeakHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    public T getOwner() {
        return owner.get();
    }
}
