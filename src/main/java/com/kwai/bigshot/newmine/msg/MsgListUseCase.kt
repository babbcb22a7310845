/*
 * Builds a message-list request into an Observable of MsgListDataModel. It looks up the
 * message-list loader in the shared DataManager by name and asks it for data with caching off.
 * Results are delivered on the main scheduler.
 */
package com.kwai.bigshot.newmine.msg

import com.kwai.bigshot.data.DataManager
import com.kwai.modules.arch.base.BasePresenter2
import com.kwai.module.component.thread.rx.RxSchedulers
import com.drarotro.ui.mine.newmine.msg.MsgListDataLoader
import io.reactivex.Observable

class MsgListUseCase : BasePresenter2<MsgListUseCase.MsgListRequestValues, MsgListUseCase.MsgListResponseValues>() {

    class MsgListRequestValues(val type: Int, val cursor: String, val bizType: Int)

    class MsgListResponseValues(val observer: Observable<MsgListDataModel>)

    override fun execute(requestValues: MsgListRequestValues): MsgListResponseValues {
        val loader = DataManager.getInstanceLazy().getLoader("MsgListDataLoader") as MsgListDataLoader
        /**
         * Caching is disabled both normally and on error. The arguments are reordered here because
         * MsgListParams takes bizType before cursor.
         */
        val observer = loader.getData2(useCacheOnError = false, useCache = false, callback = MsgListDataLoader.MsgListParams(requestValues.type, requestValues.bizType, requestValues.cursor))
                .observeOn(RxSchedulers.mainScheduler())
        return MsgListResponseValues(observer)
    }
}
