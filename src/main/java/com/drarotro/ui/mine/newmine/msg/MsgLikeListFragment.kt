/*
 * Lists like messages in a pull-to-refresh container, with loading, empty and error state views.
 * The base class calls createPresenter and createAdapter; attach must already have stored the
 * presenter before createAdapter runs, since the adapter is given presenter!!. Pulling down asks
 * the presenter to load, and refreshView ends the pull animation afterwards.
 */
package com.drarotro.ui.mine.newmine.msg

import android.content.Context
import android.os.Bundle
import android.view.View
import com.kwai.bigshot.base.ContentListFragment
import com.kwai.bigshot.newmine.LoadingStateView
import com.kwai.bigshot.newmine.MineEmptyStateView
import com.kwai.bigshot.newmine.msg.ErrorStateView
import com.kwai.bigshot.newmine.msg.MsgContract
import com.kwai.bigshot.newmine.msg.MsgLikeListAdapter
import com.kwai.common.util.ResourceUtils
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.fragment.mvp.BaseListContract
import com.drarotro.R
import com.drarotro.view.ptr.AnimPtrFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

@LayoutId(R.layout.fragment_msg_like_layout)
class MsgLikeListFragment : ContentListFragment(), MsgContract.LikeListView {

    private var presenter: MsgContract.LikeListPresenter? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStateViews()
        requireView().findViewById<AnimPtrFrameLayout>(R.id.ptr_layout)!!.setPtrHandler(object : PtrDefaultHandler(){
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Passes true only when the adapter is empty: 0 items gives load(true) and 5 items
                // gives load(false).
                presenter?.load(adapter.itemCount == 0)
            }

        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    private fun setupStateViews(){
        // activity!! throws if the fragment is detached; this runs from onViewCreated, while the
        // fragment is attached.
        val loadingView = LoadingStateView(activity!!)
        val errorView = ErrorStateView(activity!!)
        val emptyView = MineEmptyStateView(activity!!)

        emptyView.setEmptyText(ResourceUtils.getString(R.string.general_nothing), false)

        // loadingView here is the inherited field, not the local of the same name; it receives the
        // three states in loading, empty, error order.
        this.loadingView.setStates(loadingView, emptyView, errorView)
    }

    override fun createPresenter(): BaseListContract.Presenter {
        return MsgLikeListPresenter(this, 0, 4, this)
    }

    override fun createAdapter(): BaseAdapter<out BaseAdapter.ItemViewHolder> {
        return MsgLikeListAdapter(activity!!, presenter!!)
    }

    override fun getContext2(): Context {
        return context!!
    }

    override fun refreshView() {
        view?.findViewById<AnimPtrFrameLayout>(R.id.ptr_layout)?.refreshComplete()
    }

    override fun attach(presenter: MsgContract.LikeListPresenter) {
        this.presenter = presenter
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
