/*
 * Gives every bundle helper the application context that the KRN manager holds when the helper is
 * constructed.
 */
package com.kuaishou.krn.bundle;

import android.content.Context;

import com.kuaishou.krn.KrnManager;

public abstract class BundleBase {
    protected Context context;

    public BundleBase() {
        context = KrnManager.get().getContext();
    }
}
