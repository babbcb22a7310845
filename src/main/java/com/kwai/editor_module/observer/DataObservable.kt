/*
 * Keeps a lock-guarded list of observers and pushes one value to each of them synchronously, in
 * registration order.
 */
package com.kwai.editor_module.observer

import android.util.Log
import java.util.ArrayList

class DataObservable<D, T : Observer2<D>> {
    private val observers = ArrayList<T>()

    fun addObserver(observer: T?) {
        if (observer == null) {
            return
        }
        synchronized(observers) {
            // Membership uses equals, so registering the same observer twice logs an error and
            // keeps a single entry.
            if (observers.contains(observer)) {
                Log.e(TAG, "Observer $observer is already registered.")
            } else {
                observers.add(observer)
            }
        }
    }

    fun clearObservers() {
        synchronized(observers) {
            observers.clear()
        }
    }

    fun notifyObservers(data: D) {
        // Copying under the lock and calling outside it lets callbacks add or clear observers
        // without blocking or breaking the loop; such changes only apply from the next
        // notification.
        val snapshot = synchronized(observers) { ArrayList(observers) }
        for (observer in snapshot) {
            observer.onChanged(data)
        }
    }

    companion object {
        private const val TAG = "DataObservable"
    }
}
