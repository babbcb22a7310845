/*
 * Makes a view's click listener fire at most once per 500 ms, for layouts that bind the throttled
 * click attribute through data binding.
 */
package com.kwai.bigshot.utils

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.valdatia.rx.view.clicks
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.log.LogFacade
import java.util.concurrent.TimeUnit

@BindingMethods(
    value = [BindingMethod(
        type = View::class,
        attribute = "android:onThrottleClick",
        method = "setOnThrottleClick"
    )]
)
object ViewBindingAdapter {

    @BindingAdapter("android:onThrottleClick")
    @JvmStatic
    fun bindOnThrottleClick(view: View, clickListener: View.OnClickListener) {
        LogFacade.withTag("ViewBindingAdapter").setTag("setOnClick -> ")
        // throttleFirst passes the first click and drops later clicks until 500 ms have passed on
        // the main scheduler. For example, clicks at 0, 200 and 600 ms call the listener at 0 and
        // 600.
        view.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS, RxSchedulers.mainScheduler())
            .subscribe {
                clickListener.onClick(view)
            }
    }

}
