/*
 * List screen for admin messages built on ContentListFragment. When the view is created, it
 * installs loading, empty and error state views and turns off the footer loader. The
 * MsgAdminListPresenter made in createPresenter calls attach from its init block, and attach
 * stores it in adminPresenter. createAdapter depends on that field, so the presenter must already
 * exist when the adapter is created.
 */
package com.kwai.bigshot.newmine.msg

import android.content.Context
import android.os.Bundle
import android.view.View
import com.kwai.bigshot.base.ContentListFragment
import com.kwai.bigshot.newmine.LoadingStateView
import com.kwai.bigshot.newmine.MineEmptyStateView
import com.kwai.common.util.ResourceUtils
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.fragment.mvp.BaseListContract
import com.drarotro.R

@LayoutId(R.layout.fragment_msg_admin_layout)
class MsgAdminListFragment : ContentListFragment(), MsgContract.AdminListView {

    private var adminPresenter: MsgContract.AdminListPresenter? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStateViews()
        setFooterLoading(false)
    }

    /**
     * Creates new state views on the host activity at each call, and the empty view shows the
     * general_nothing string.
     */
    private fun setupStateViews() {
        var loadingStateView: LoadingStateView? = null
        loadingStateView = LoadingStateView(activity!!)
        var errorStateView: ErrorStateView? = null
        errorStateView = ErrorStateView(activity!!)
        var emptyStateView: MineEmptyStateView? = null
        emptyStateView = MineEmptyStateView(activity!!)
        val emptyText: String
        emptyText = ResourceUtils.getString(R.string.general_nothing)
        emptyStateView!!.setEmptyText(emptyText, false)
        // The order of the arguments is loading, empty, error.
        loadingView.setStates(loadingStateView, emptyStateView, errorStateView)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun createPresenter(): BaseListContract.Presenter {
        return MsgAdminListPresenter(this, this)
    }

    override fun createAdapter(): BaseAdapter<out BaseAdapter.ItemViewHolder> {
        // adminPresenter!! throws if no presenter has attached yet.
        return MsgAdminListAdapter(activity!!, adminPresenter!!)
    }

    override fun getContext2(): Context {
        // Throws if the fragment is not attached to a context.
        return this.context!!
    }

    /**
     * Called from MsgAdminListPresenter's init block while the presenter is being constructed.
     */
    override fun attach(presenter: MsgContract.AdminListPresenter?) {
        this.adminPresenter = presenter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
