/*
 * Lets layouts set a click listener through the onThrottleClick binding attribute, routing the
 * view's click stream through a throttle before calling the listener.
 */
package com.kwai.bigshot.utils

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.jakewharton.rxbinding3.view.RxView
import com.kwai.module.component.async.rx.RxSchedulers
import com.kwai.modules.log.Logger
import java.util.concurrent.TimeUnit

@BindingMethods(
    BindingMethod(type = View::class, attribute = "android:onThrottleClick", method = "setOnThrottleClick")
)
object ViewClickBindingAdapter {

    /**
     * JvmStatic exposes the adapter as a static method, the form that data binding calls on an
     * object.
     */
    @JvmStatic
    @BindingAdapter("android:onThrottleClick")
    fun bindOnThrottleClick(view: View, clickListener: View.OnClickListener) {
        // Logs once per binding, not once per click.
        Logger.tag("ViewBindingAdapter").log("setOnClick -> ")
        // Only the first click in each 500 ms window reaches the listener, delivered on the main
        // thread.
        val disposable = RxView.clicks(view)
            .throttleFirst(500L, TimeUnit.MILLISECONDS, RxSchedulers.mainThread())
            .subscribe { clickListener.onClick(view) }
    }

}
