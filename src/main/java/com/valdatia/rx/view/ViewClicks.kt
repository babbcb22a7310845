@file:JvmName("ClickObservables")
@file:JvmMultifileClass

package com.valdatia.rx.view

import android.view.View
import io.reactivex.Observable

/**
 * Emits [Unit] each time this [View] is clicked.
 */
fun View.clicks(): Observable<Unit> {
    // Each subscription sets the view's single click listener, replacing any earlier one.
    return ViewClickObservable(this)
}
