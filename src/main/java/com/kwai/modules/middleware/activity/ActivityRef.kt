/*
 * Holds an activity weakly and, as a lifecycle observer, drops that reference when its owner
 * reaches ON_DESTROY.
 */
package com.kwai.modules.middleware.activity

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.lang.ref.WeakReference

class ActivityRef : LifecycleObserver {
    private lateinit var activity: WeakReference<Activity>

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The isInitialized guard skips clear when no reference was ever assigned, which avoids
        // UninitializedPropertyAccessException.
        if (::activity.isInitialized) activity.clear()
    }
}
