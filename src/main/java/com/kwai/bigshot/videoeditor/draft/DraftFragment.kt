/*
 * Shows the user's drafts in a three-column grid and runs a selection mode in which drafts can be
 * picked and deleted together, while forwarding list and draft events from the presenter to the
 * screen. onActivityCreated builds the presenter, then the adapter that needs it, then the header
 * buttons, and registers with the activity as a ready checker. The presenter calls back through
 * the DraftView methods, and those methods change each item's selectState. The selection mode
 * follows orderState, and updateDeleteButton rebuilds selectedDrafts from the adapter items after
 * each change. Duplicating a draft waits for storage permission: the draft is held in pendingDraft
 * while a child PermissionFragment asks for it.
 */
package com.kwai.bigshot.videoeditor.draft

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.launch.PermissionFragment
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.module.data.model.ModelUtils
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.modules.toast.Toaster
import com.kwai.readiness.ReadyListenerRegistry
import com.kwai.readiness.ReadyChecker
import com.tbruyelle.rxpermissions2.RxPermissions
import com.drarotro.R
import com.drarotro.utils.DialogHelper
import com.drarotro.view.headerviewpager.HeaderScrollHelper
import kotlinx.android.synthetic.main.fragment_draft.*
import java.util.concurrent.TimeUnit

@LayoutId(value = R.layout.fragment_draft)
class DraftFragment : BaseFragment(), PermissionFragment.Callback, DraftContract.DraftView, ReadyChecker,
        HeaderScrollHelper.HeaderScrollChild {
    /**
     * Set in onActivityCreated; setupRecyclerView reads it with !!, so it must be assigned first.
     */
    private var presenter: DraftContract.Presenter? = null
    private lateinit var adapter: DraftAdapter
    private var stateListener: DraftStateListener? = null
    /**
     * Goes Normal -> Order -> SelectedAll -> Order through cycleOrderState, and exitOrderMode
     * takes it back to Normal from either selection state.
     */
    private var orderState = DraftOrderState.Normal
    /**
     * Holds the draft to duplicate once storage permission is granted; a later request overwrites
     * it.
     */
    private var pendingDraft: DraftModel? = null
    /**
     * Rebuilt from scratch by updateDeleteButton and passed as-is to deleteDrafts.
     */
    private val selectedDrafts = ArrayList<DraftModel>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter = DraftPresenter(this)
        // Must follow the presenter assignment above, or DraftAdapter(presenter!!) throws.
        setupRecyclerView()
        bindHeaderActions()
        (activity as? ReadyListenerRegistry)?.addListener(this)
    }

    private fun bindHeaderActions() {
        bindSortButtons()
        draft_close_btn.setOnClickListener {
            // Setting Normal first makes cycleOrderState take its Normal branch, so the click
            // leaves every draft UNSELECTED in Order mode. Outside selection mode it finishes the
            // activity.
            if (orderState != DraftOrderState.Normal) {
                orderState = DraftOrderState.Normal
                cycleOrderState()
            } else {
                activity?.finish()
            }
        }
    }

    private fun bindSortButtons() {
        // throttleFirst lets only the first click in each 500 ms window through, so two taps 300
        // ms apart cycle the state once.
        draft_sort_out.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, RxSchedulers.mainScheduler())
                .subscribe {
                    cycleOrderState()
                }
        draft_sort_cancel.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, RxSchedulers.mainScheduler())
                .subscribe {
                    exitOrderMode()
                }
        draft_delete_btn.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, RxSchedulers.mainScheduler())
                .subscribe {
                    presenter?.deleteDrafts(selectedDrafts)
                }
    }

    /**
     * Every adapter item is cast to DraftModel, so the adapter must hold only DraftModel items.
     * Entering from Normal also swaps the close button for the cancel and delete buttons.
     */
    private fun cycleOrderState() {
        when(orderState) {
            DraftOrderState.Normal -> {
                orderState = DraftOrderState.Order
                draft_sort_out.text = getString(R.string.draft_select_all)
                draft_sort_cancel.visibility = View.VISIBLE
                draft_close_btn.visibility = View.GONE
                draft_delete_btn.visibility = View.VISIBLE
                adapter.items.forEach {
                    (it as DraftModel).selectState = DraftModel.SelectState.UNSELECTED
                }
            }

            DraftOrderState.Order -> {
                draft_sort_out.text = getString(R.string.draft_unSelect_all)
                orderState = DraftOrderState.SelectedAll
                adapter.items.forEach {
                    (it as DraftModel).selectState = DraftModel.SelectState.SELECTED
                }
            }

            DraftOrderState.SelectedAll -> {
                draft_sort_out.text = getString(R.string.draft_select_all)
                orderState = DraftOrderState.Order
                adapter.items.forEach {
                    (it as DraftModel).selectState = DraftModel.SelectState.UNSELECTED
                }
            }
        }
        // A full refresh is needed because selectState was changed in place on every item.
        adapter.notifyDataSetChanged()
        updateDeleteButton()
    }

    /**
     * Called by the cancel button, onStop, isReady and the path for a list emptied by delete. It
     * sets each item back to NORMAL but leaves selectedDrafts as it was.
     */
    private fun exitOrderMode() {
        orderState = DraftOrderState.Normal
        draft_sort_out.text = getString(R.string.text_sort_out)
        adapter.items.forEach {
            (it as DraftModel).selectState = DraftModel.SelectState.NORMAL
        }
        adapter.notifyDataSetChanged()
        draft_sort_cancel.visibility = View.GONE
        draft_close_btn.visibility = View.VISIBLE
        draft_delete_btn.visibility = View.GONE
    }

    private fun updateDeleteButton() {
        // Example: 5 items with 2 SELECTED give a 2-element list and an enabled delete button, and
        // 0 SELECTED disables it.
        selectedDrafts.clear()
        adapter.items.forEach {
            if ((it as DraftModel).selectState == DraftModel.SelectState.SELECTED) {
                selectedDrafts.add(it)
            }
        }
        draft_delete_btn.isEnabled = selectedDrafts.isNotEmpty()
    }

    private fun setupRecyclerView() {
        recycler_view.layoutManager = GridLayoutManager(getContext2(), 3)
        recycler_view.itemAnimator = DefaultItemAnimator()
        recycler_view.setHasFixedSize(true)

        // Throws if onActivityCreated has not yet created the presenter.
        adapter = DraftAdapter(presenter!!)
        recycler_view.adapter = adapter
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Together with onResume this can trigger a load more than once for the same visit.
        if (isVisibleToUser) {
            refreshDrafts()
        }
    }

    private fun refreshDrafts() {
        presenter?.loadDrafts()
    }

    override fun onResume() {
        super.onResume()
        refreshDrafts()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen drops selection mode, so the grid returns in its normal state.
        exitOrderMode()
    }

    override fun showDrafts(draftList: List<DraftModel>) {
        // An empty result still replaces the adapter items, so old drafts do not stay behind the
        // empty tip.
        if (draftList.isEmpty()) {
            stateListener?.onEmpty()
            draft_sort_out.visibility = View.GONE
            empty_tips.visibility = View.VISIBLE
            adapter.replaceItems(ModelUtils.copyModels(draftList))
            recycler_view.visibility = View.GONE
            return
        }
        draft_sort_out.visibility = View.VISIBLE
        empty_tips.visibility = View.GONE
        stateListener?.onNotEmpty()
        adapter.replaceItems(ModelUtils.copyModels(draftList))
        recycler_view.visibility = View.VISIBLE
    }

    override fun showDraft(draft: DraftModel) {
        draft.updateFlag = DraftUpdateFlag.TRANSFORM_SUCCESS
        hideLoading()
        Toaster.showShortRes(R.string.draft_transform_success)
        // Notifies only when the draft is in the adapter (index >= 0).
        val index = adapter.indexOfItem(draft)
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    override fun showSelectedDraft(draft: DraftModel) {
        hideLoading()
        Toaster.showShortRes(R.string.draft_transform_fail)
        // Same as showDraft, but marks the draft TRANSFORM_FAIL with the failure toast.
        draft.updateFlag = DraftUpdateFlag.TRANSFORM_FAIL
        val index = adapter.indexOfItem(draft)
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    override fun showDeletedDraft(draft: DraftModel) {
        // The confirm click calls selectDraft and shows loading, and both showDraft and
        // showSelectedDraft hide it again.
        DialogHelper.showDraftDialog(activity, View.OnClickListener {
            presenter?.selectDraft(draft)
            showLoading()
        })
    }

    override fun showExportedDraft(draft: DraftModel) {
        // If the permission is already held, the draft is duplicated at once. Otherwise it waits
        // in pendingDraft until PermissionFragment reports back, and commitAllowingStateLoss
        // avoids an exception when state is already saved.
        if (RxPermissions(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            presenter?.duplicateDraft(draft)
        } else {
            pendingDraft = draft
            childFragmentManager.beginTransaction()
                    .add(R.id.permission_container,
                            PermissionFragment.newInstance(arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)),
                            "permission")
                    .commitAllowingStateLoss()
        }
    }

    override fun onPermissionsGranted() {
        // If no fragment has the "permission" tag, this returns before pendingDraft is used.
        val fragment = childFragmentManager.findFragmentByTag("permission") ?: return
        childFragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        pendingDraft?.let {
            presenter?.duplicateDraft(it)
        }
    }

    /**
     * Only removes the permission fragment; pendingDraft stays set until the next request.
     */
    override fun onPermissionsDenied() {
        val fragment = childFragmentManager.findFragmentByTag("permission") ?: return
        childFragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
    }

    override fun showSelectedDrafts(draftList: List<DraftModel>) {
        adapter.removeItems(draftList)
        updateDeleteButton()
        // When the last draft is deleted, selection mode ends and the empty tip is shown.
        if (adapter.items.isEmpty()) {
            exitOrderMode()
            draft_sort_out.visibility = View.GONE
            empty_tips.visibility = View.VISIBLE
        }
    }

    override fun showSharedDraft(draft: DraftModel) {
        // Toggles between SELECTED and UNSELECTED; any other state, such as NORMAL, becomes
        // NORMAL.
        draft.selectState = when (draft.selectState) {
            DraftModel.SelectState.SELECTED -> {
                DraftModel.SelectState.UNSELECTED
            }
            DraftModel.SelectState.UNSELECTED -> {
                DraftModel.SelectState.SELECTED
            }

            else -> DraftModel.SelectState.NORMAL
        }
        adapter.notifyItemChanged(adapter.items.indexOf(draft))
        // Example: with 3 items, selecting the last unselected one makes all SELECTED, so the
        // state becomes SelectedAll with the unselect-all label. An empty list also reaches
        // SelectedAll, because any() is false.
        if (adapter.items.any { (it as DraftModel).selectState != DraftModel.SelectState.SELECTED }) {
            orderState = DraftOrderState.Order
            draft_sort_out.text = getString(R.string.draft_select_all)
        } else {
            orderState = DraftOrderState.SelectedAll
            draft_sort_out.text = getString(R.string.draft_unSelect_all)
        }
        updateDeleteButton()
    }


    /**
     * Ties observers to the view's lifecycle, so they end in onDestroyView rather than when the
     * fragment is destroyed.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override fun getContext2(): Context {
        // Throws if the fragment is not attached.
        return context!!
    }

    override fun getRecyclerView(): View {
        return recycler_view
    }

    /**
     * In selection mode, this exits the mode and returns true. Otherwise it finishes the activity
     * and returns false.
     */
    override fun isReady(): Boolean {
        if (orderState != DraftOrderState.Normal) {
            exitOrderMode()
            return true
        } else {
            activity?.finish()
            return false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? ReadyListenerRegistry)?.removeListener(this)
    }




    enum class DraftOrderState {
        Normal,
        Order,
        SelectedAll,
    }

    /**
     * showDrafts calls onEmpty for an empty list and onNotEmpty otherwise.
     */
    interface DraftStateListener {
        fun onEmpty()
        fun onNotEmpty()
    }

}
