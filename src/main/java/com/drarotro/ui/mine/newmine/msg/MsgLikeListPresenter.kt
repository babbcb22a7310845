/*
 * Loads a paged message list for one type and bizType and shows it in a list view. load() resets
 * the cursor and the collected items, and loadMore() asks for the next page. Each request goes
 * through loadData(), and its subscription is added to disposable. LikeListSubscriber stores the
 * next cursor, appends the page to msgList and passes the whole list to showData, then calls
 * mvpView.refreshView().
 */
package com.drarotro.ui.mine.newmine.msg

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.kwai.bigshot.newmine.msg.MsgContract
import com.kwai.bigshot.newmine.msg.MsgInfoDataModel
import com.kwai.bigshot.newmine.msg.MsgListDataModel
import com.kwai.bigshot.newmine.msg.MsgListUseCase
import com.kwai.common.android.utility.TextUtils
import com.kwai.common.util.CollectionUtils
import com.kwai.module.data.model.IModel
import com.kwai.modules.middleware.fragment.mvp.BaseListContract
import com.kwai.modules.middleware.fragment.mvp.BaseListPresenter

class MsgLikeListPresenter(private val mvpView: MsgContract.LikeListView, private val type: Int, private val bizType: Int, private val listView: BaseListContract.BaseListView) : BaseListPresenter(listView), MsgContract.LikeListPresenter {

    private val msgRepository: MsgListUseCase
    /**
     * An empty cursor asks for the first page, and "-1" tells loadMore() that there are no more
     * pages.
     */
    private var cursor: String = ""
    /**
     * Pages collect here, so showData always gets every item loaded so far, not only the newest
     * page.
     */
    private val msgList: MutableList<MsgInfoDataModel>

    init {
        msgList = ArrayList()
        msgRepository = MsgListUseCase()
        mvpView.attach(this)
    }

    override fun bindLifecycle(lifecycle: Lifecycle) = super.bindLifecycle(lifecycle)

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() = super<BaseListPresenter>.onDestroy()

    override fun retry() {
        super.retry()
        load(true)
    }

    override fun loadMore() {
        super.loadMore()
        // A cursor of "-1" ends paging, so further loadMore() calls send no request.
        if (!TextUtils.isEqual(cursor, "-1"))
            loadData()
    }

    override fun load(refresh: Boolean) {
        // The cursor is reset before loadData() so the request asks for the first page, and
        // msgList is cleared so old items are not mixed with the new ones.
        cursor = ""
        setLoading2(refresh)
        msgList.clear()
        loadData()
    }

    private fun loadData() {
        disposable.add(msgRepository.execute(MsgListUseCase.MsgListRequestValues(type, cursor, bizType))
                .observer
                .subscribeWith(LikeListSubscriber()))
    }

    private inner class LikeListSubscriber : ListObserver<MsgListDataModel>() {
        override fun onNext(data: MsgListDataModel) {
            cursor = data.nextCursor
            // The empty state is shown only when this page is empty and nothing was loaded before.
            // An empty page after earlier pages goes to the else branch, and a null msgInfos there
            // skips showData.
            if (CollectionUtils.isEmpty(data.msgInfos) && msgList.size == 0) {
                hideKeyboard().showEmptyState(false)
                hideKeyboard().showData(ArrayList(), false, true)
            } else {
                // An empty nextCursor clears the list before appending, so only this response's
                // items are shown.
                if (TextUtils.isEmpty(cursor))
                    msgList.clear()
                data.msgInfos?.let {
                    msgList.addAll(it)
                    hideKeyboard().showData(msgList as MutableList<IModel>, false, true)
                }
            }
            mvpView.refreshView()
        }
    }
}
