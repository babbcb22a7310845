/*
 * Keeps a set of keys for activities that have been created and not yet destroyed. The constructor
 * registers lifecycle callbacks on the application to do this. A key is added when an activity is
 * created and removed when it is destroyed; the other callbacks do nothing.
 */
package com.kwai.bigshot.activitytrack

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * @Description
 * Activity的生命周期跟踪，以类名和hashCode组成的Key记录存活的Activity。
 */
class ActivityTracker(app: Application) {
    /**
     * One key per live activity, filled and emptied by the callbacks registered in init.
     */
    val activeActivities: HashSet<String> = HashSet<String>()

    private fun createKey(activity: Activity): String {
        // The hash code is appended straight after the class name, so two live instances of one
        // class give distinct keys whenever their hash codes differ.
        return activity.javaClass.name + activity.hashCode()
    }

    init {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activeActivities.add(createKey(activity))
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                activeActivities.remove(createKey(activity))
            }
        })
    }
}
