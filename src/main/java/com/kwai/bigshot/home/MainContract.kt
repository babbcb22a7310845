/*
 * Pairs the home view, which hears of video URL changes, with a lifecycle-aware presenter that
 * needs an explicit start.
 */
package com.kwai.bigshot.home

import com.kwai.modules.arch.mvp.LifecycleBasePresenter
import com.kwai.modules.arch.mvp.LifecyclePresenterView

interface MainContract {
    interface MainView : LifecyclePresenterView {
        fun onVideoUrlChanged(videoUrl: String)
    }

    interface Presenter : LifecycleBasePresenter {
        fun start()
    }
}
