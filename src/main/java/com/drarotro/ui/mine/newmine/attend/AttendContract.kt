/*
 * Pairs a presenter, which reloads, loads attend data for a uid and handles item clicks, with a
 * view that receives that data and hides its loading state.
 */
package com.drarotro.ui.mine.newmine.attend

import com.kwai.modules.arch.mvp.Attachable
import com.kwai.modules.arch.mvp.PresenterContract
import com.kwai.modules.arch.mvp.Subscription

interface AttendContract {
    interface Presenter : Subscription {
        fun reload()

        fun loadAttendData(uid: String?, data: AttendData)
        fun onItemClicked(item: AttendItemDataModel)
    }

    interface View2 : Attachable<AttendContract.Presenter>,
        PresenterContract {
        fun showAttendData(uid: String?, data: AttendData)
        fun hideLoading()

    }
}
