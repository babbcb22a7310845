/*
 * Pairs the area picker's view, which shows areas or an error and keeps the list, with a presenter
 * that reads that list back from the view.
 */
package com.kwai.bigshot.profile

import com.kwai.bigshot.model.AreaModel
import com.kwai.modules.arch.mvp.LifecycleBasePresenter
import com.kwai.modules.arch.mvp.LifecyclePresenterView

interface AreaContract {
    interface MvpView : LifecyclePresenterView {
        fun showAreas(areas: List<AreaModel>)
        fun showError()
        fun getAreas(): List<AreaModel>
    }

    interface Presenter : LifecycleBasePresenter {
        fun getAreas(): List<AreaModel>
    }
}
