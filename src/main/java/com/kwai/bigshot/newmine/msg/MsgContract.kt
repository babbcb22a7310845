/*
 * Interfaces for the like and admin message lists; each view receives its presenter through
 * Attachable, and the like view adds refreshView.
 */
package com.kwai.bigshot.newmine.msg

import com.kwai.modules.arch.mvp.Attachable
import com.kwai.modules.middleware.fragment.mvp.BaseListContract

class MsgContract {

    interface LikeListPresenter : BaseListContract.Presenter

    interface LikeListView : Attachable<LikeListPresenter> {
        fun refreshView()
    }


    interface AdminListPresenter : BaseListContract.Presenter

    interface AdminListView : Attachable<AdminListPresenter>
}
