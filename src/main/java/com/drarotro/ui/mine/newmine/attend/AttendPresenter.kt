/*
 * Drives the paged follow or fan list. Each load sends uid, cursor and type through
 * GetAttendUseCase. ListSubscriber2 stores the returned cursor, appends the page to attendList and
 * pushes the whole collected list to the list view. reload resets the cursor and the list before
 * loading, and a loading flag keeps requests from overlapping. Row taps change the follow status
 * in place and send the matching follow or unfollow action.
 */
package com.drarotro.ui.mine.newmine.attend

import android.text.TextUtils
import com.kwai.bigshot.newmine.FeedActions
import com.kwai.common.util.CollectionUtils
import com.kwai.module.data.model.IModel
import com.kwai.modules.middleware.fragment.mvp.BaseListContract
import com.kwai.modules.middleware.fragment.mvp.BaseListPresenter
import com.drarotro.R
import com.drarotro.utils.ToastUtils

class AttendPresenter(uid: String, attendType: Int, mvpView: AttendContract.View2, listMvp: BaseListContract.BaseListView): BaseListPresenter(listMvp),
    AttendContract.Presenter {
    //view
    private val attendView: AttendContract.View2

    //api
    private var api: GetAttendUseCase

    //data
    private val uid: String
    private val attendType: Int
    private var cursor: String
    private var attendList: MutableList<AttendData?>

    init {
        this.api = GetAttendUseCase()
        this.attendView = mvpView
        this.cursor = ""
        this.attendList = ArrayList()
        this.uid = uid
        this.attendType = attendType
        // attach hands the view this presenter during construction, before the view builds its
        // adapter.
        attendView.attach(this)
    }

    override fun reload() {
        cursor = ""
        attendList.clear()
        loadData()
    }

    /**
     * Status 0 becomes 1 and 4 becomes 3, then a follow is sent; 1 becomes 0 and 3 becomes 4, then
     * an unfollow is sent. Any other value, including 2 or the -1 used when there is no data,
     * changes nothing.
     */
    override fun onItemClicked(itemViewModel: AttendItemDataModel) {
        val followStatus = itemViewModel.getData()?.followStatus?: -1
        if (followStatus == 0 || followStatus == 4) {
            if (followStatus == 0) {
                itemViewModel.setFollowStatus(1)
            } else {
                itemViewModel.setFollowStatus(3)
            }
            FeedActions.attend(itemViewModel.getUid(), null)
        } else {
            if (followStatus == 1 || followStatus == 3) {
                if (followStatus == 1) {
                    itemViewModel.setFollowStatus(0)
                } else {
                    itemViewModel.setFollowStatus(4)
                }
                FeedActions.unattend(itemViewModel.getUid(), null)
            }
        }

    }

    override fun loadAttendData(userId: String?, attendData: AttendData) {
        if(attendData.status == -1){
            ToastUtils.show(getContext2(), getContext2().getString(R.string.txt_close_account_has_done))
        }else{
            attendView.showAttendData(userId, attendData)
        }
    }

    override fun retry() {
        super.retry()
        load(true)
    }

    /**
     * Both refresh and non-refresh loads restart from the first page.
     */
    override fun load(refresh: Boolean) {
        setLoading2(true)
        reload()
    }

    override fun loadMore() {
        super.loadMore()
        // A cursor of "-1" stops paging, so further loadMore calls send no request.
        if(!TextUtils.equals(cursor, "-1")){
            loadData()
        }
    }

    inner class ListSubscriber2: ListObserver<AttendResponseData>(){
        override fun onNext(data: AttendResponseData) {
            cursor = data.nextCursor
            // The empty state shows only when this page and the collected list are both empty; an
            // empty later page keeps the rows already shown.
            if(CollectionUtils.isEmpty(data.attendList) && attendList.size == 0){
                hideKeyboard()
                    .showEmptyState(false)
                hideKeyboard()
                    .showData(ArrayList(), false, true)
            }else{
                if(com.kwai.common.android.utility.TextUtils.isEmpty(cursor)){
                    attendList.clear()
                }
                data.attendList?.let {
                    attendList.addAll(it)
                    hideKeyboard()
                        .showData(attendList as MutableList<IModel>, false, true)
                }
            }
            attendView.hideLoading()
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            e.printStackTrace()
            attendView.hideLoading()
        }

    }

    private fun loadData() {
        // Only one request runs at a time; a call made while loading is dropped rather than
        // queued.
        if(loading.compareAndSet(false, true)){
            disposable.add(api.execute(GetAttendUseCase.RequestValues(uid, cursor, attendType))
                .response.subscribeWith(ListSubscriber2()))
        }
    }

}
