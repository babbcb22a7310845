/*
 * Declares a view that renders a list of AttendData and a presenter subscription that receives
 * clicks on an item.
 */
package com.kwai.bigshot.browse

import com.kwai.modules.arch.mvp.Subscription
import com.drarotro.ui.mine.newmine.attend.AttendData

interface AttendView {
    fun showAttendList(dataList: List<AttendData>)

    interface AttendPresenter : Subscription {
        fun onAttendClick(data: AttendData)
    }

}
