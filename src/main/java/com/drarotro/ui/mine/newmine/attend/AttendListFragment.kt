package com.drarotro.ui.mine.newmine.attend

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.kwai.bigshot.base.ContentListFragment
import com.kwai.bigshot.newmine.LoadingStateView
import com.kwai.bigshot.newmine.MineEmptyStateView
import com.kwai.bigshot.newmine.msg.ErrorStateView
import com.kwai.bigshot.newmine.msg.UserActivity
import com.kwai.common.util.ResourceUtils
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.fragment.mvp.BaseListContract
import com.drarotro.R
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import kotlinx.android.synthetic.main.fragment_attend_list_layout.*

@LayoutId(R.layout.fragment_attend_list_layout)
class AttendListFragment: ContentListFragment(), AttendContract.View2 {
    private var uid = "0"

    private var attendPresenter: AttendContract.Presenter? = null

    private var attendType:Int = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when
        // arguments is null. newInstance stores attend_type whatever the uid.
        this.uid = arguments?.getString("uid")?: "0"
        this.attendType = arguments?.getInt("attend_type")?: 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLoadingState()
        // Pulling to refresh restarts from the first page through reload, which resets the
        // cursor and the collected list.
        ptr_layout.setPtrHandler(object : PtrDefaultHandler(){
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                //存在还没初始化完成就进来的可能 此时无法处理加载更多 也不可直接进行刷新操作
                attendPresenter?.reload()
            }
        })
    }

    private fun initLoadingState() {
        val loadingState = LoadingStateView(activity!!)
        val errorState = ErrorStateView(activity!!)
        val emptyStateView =
            MineEmptyStateView(activity!!)
        emptyStateView.setEmptyText(ResourceUtils.getString(R.string.mine_attend_empty_view),false)
        loadingView.setStates(loadingState, emptyStateView, errorState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    // AttendPresenter's init calls attach, which sets attendPresenter. createAdapter relies on that, so
    // the presenter has to be created before the adapter or attendPresenter!! throws.
    override fun createPresenter(): BaseListContract.Presenter? {
        return AttendPresenter(uid, attendType, this, this)
    }

    override fun createAdapter(): BaseAdapter<out BaseAdapter.ItemViewHolder> {
        return AttendListAdapter(activity!!, attendType, attendPresenter!!)
    }

    override fun hideLoading() {
        // Ends the pull-to-refresh animation. The presenter calls this after every received page.
        ptr_layout.refreshComplete()
    }

    override fun showAttendData(userId : String?, attendData: AttendData) {
         val context= activity
         // A detached fragment or a blank userId opens nothing.
         if (context != null && !TextUtils.isEmpty(userId)) {
             UserActivity.start(context, userId, attendData)
         }
    }

    override fun getContext2(): Context {
        return context!!
    }

    override fun attach(presenter: AttendContract.Presenter) {
        this.attendPresenter = presenter
    }

    companion object{
        fun newInstance(uid: String?, attendType: Int): AttendListFragment{
            val fragment = AttendListFragment()
            val arguments = Bundle()
            // attend_type is stored whatever the uid; a null uid is left out, so onCreate reads "0".
            if(uid != null){
                arguments.putString("uid", uid)
            }
            arguments.putInt("attend_type", attendType)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
