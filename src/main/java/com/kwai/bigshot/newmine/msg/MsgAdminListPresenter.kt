/*
 * Loads admin messages through VniOfficialMsgUseCase and hands the results to the list base class.
 * Constructing the presenter attaches it to its view. Each load sets the loading state, observes
 * the request on the main scheduler and adds the subscription to disposable. ListSubscriber then
 * shows the list or the empty state and records the request time.
 */
package com.kwai.bigshot.newmine.msg

import com.kwai.common.util.CollectionUtils
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.middleware.fragment.mvp.BaseListContract
import com.kwai.modules.middleware.fragment.mvp.BaseListPresenter

class MsgAdminListPresenter(private val mvpView: MsgContract.AdminListView,
                            private val listView: BaseListContract.BaseListView) : BaseListPresenter(listView), MsgContract.AdminListPresenter {

    private var repository = VniOfficialMsgUseCase()

    init {
        mvpView.attach(this)
    }

    /**
     * A retry always reloads as a refresh after the base class handles it.
     */
    override fun retry() {
        super.retry()
        load(true)
    }

    override fun load(refresh: Boolean) {
        setLoading2(refresh)
        // Every load sends RequestValues(0), whatever the refresh flag, and the results are
        // observed on the main scheduler because the subscriber updates views.
        disposable.add(repository.execute(VniOfficialMsgUseCase.RequestValues(0)).observable
                .observeOn(RxSchedulers.mainScheduler()).subscribeWith(ListSubscriber()))
    }

    inner class ListSubscriber : BaseListPresenter.ListObserver<List<VniOfficialMessageInfo>>() {

        /**
         * The request time is stored for both empty and non-empty results, but only when onNext
         * runs.
         */
        override fun onNext(data: List<VniOfficialMessageInfo>) {
            if (!CollectionUtils.isEmpty(data)) {
                showData(data, false, true)
            } else {
                showEmptyState(false)
            }
            // Remember when the admin messages were last requested
            MsgPreferences.setAdminRequestTime(System.currentTimeMillis())
        }

    }


}
