/*
 * A presenter view that also supplies disposables and exposes its LifecycleOwner.
 */
package com.kwai.modules.arch.mvp

import androidx.lifecycle.LifecycleOwner
import com.kwai.modules.arch.observer.DisposableProvider

interface LifecyclePresenterView : PresenterContract, DisposableProvider {
    val lifecycleOwner: LifecycleOwner
}
