/*
 * Presenter that links the draft screen to DraftManager and the editor. loadDrafts fetches drafts
 * on the IO scheduler and hands them to the view on the main scheduler. subscribe registers for
 * DraftRefreshEvent on the view's lifecycle owner, so every posted event reloads the whole list.
 * The other actions either forward a draft to a view callback or, for duplicateDraft, check the
 * flag, project data and video files before launching the editor.
 */
package com.kwai.bigshot.videoeditor.draft

import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kwai.bigshot.videoeditor.model.VideoTrackData
import com.kwai.common.io.FileUtils
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.arch.mvp.BasePresenter
import com.kwai.modules.arch.observer.BaseObserver
import com.kwai.modules.arch.observer.DisposableProvider
import com.kwai.modules.toast.Toaster
import com.kwai.report.ReportManager
import com.kwai.report.logging.ReportLogger
import com.drarotro.R
import com.drarotro.videostudio.view.dialog.VniDialogTheme

class DraftPresenter(private val view: DraftContract.DraftView) :
        BasePresenter(view.lifecycleOwner.lifecycle), DraftContract.Presenter {

    /**
     * A load error is shown as an empty list, so the view always receives a list.
     */
    override fun loadDrafts() {
        DraftManager.getInstance().getDrafts()
                .subscribeOn(RxSchedulers.ioScheduler())
                .observeOn(RxSchedulers.mainScheduler())
                .subscribe(object : BaseObserver<List<DraftModel>>() {

                    override fun onNext(drafts: List<DraftModel>) {
                        view.showDrafts(drafts)
                    }

                    override fun onError(throwable: Throwable) {
                        view.showDrafts(emptyList())
                    }
                })
    }

    override fun selectDraft(draft: DraftModel) {
        // The caller's instance is flagged before the transform starts. From here isEnable() is
        // false for it until the flag is set again.
        draft.updateFlag = DraftUpdateFlag.TRANSFORMING
        // The view is cast to DisposableProvider, so a view that does not implement it throws
        // ClassCastException here. On failure the original draft goes back to the view.
        RxSchedulers.subscribeComputation(DraftManager.getInstance().transformResources(draft),
                object : BaseObserver<DraftModel>(view as DisposableProvider) {
                    override fun onNext(t: DraftModel) {
                        view.showDraft(t)
                    }

                    override fun onError(throwable: Throwable) {
                        // 还原草稿失败
                        view.showSelectedDraft(draft)
                    }
                })
    }

    override fun deleteDrafts(draftList: List<DraftModel>) {
        val dialog = VniDialogTheme(view.context2)
        // Drafts are removed only on confirmation; cancelling does nothing.
        dialog.setListener(object : VniDialogTheme.VniDialogThemeListener {
            override fun onSure() {
                DraftManager.getInstance().removeDrafts(draftList)
                view.showSelectedDrafts(draftList)
            }

            override fun onCancel() {}
        })
        dialog.show()
        // The dialog text is set after show().
        dialog.updateContent(view.context2.getString(R.string.text_delete_draft), view.context2.getString(R.string.text_video_cant_regain), view.context2.getString(R.string.text_draft_delete), view.context2.getString(R.string.text_draft_cancle))
    }

    override fun removeDraft(draft: DraftModel) {
        // Only forwards the draft to the view.
        view.showExportedDraft(draft)
    }

    override fun duplicateDraft(draft: DraftModel) {
        ReportManager.reportClickEventDefault("DRAFT")
        // Drafts whose flag is neither NEW_VERSION nor TRANSFORM_SUCCESS go to showDeletedDraft
        // and stop here.
        if (!draft.isEnable()) {
            //草稿不可用
            view.showDeletedDraft(draft)
            return
        }
        val oldProject = draft.draft
        // A missing project, script data or track list returns silently.
        val scriptDraft = oldProject?.scriptDraftData ?: run {
            return
        }
        val tracks = oldProject.videoTrack ?: return
        val notExist = !allVideosExist(tracks)
        // If any track's file is missing, a toast is shown instead of opening the editor.
        if (notExist) {
            Toaster.showShortRes(R.string.draft_video_not_exist)
            return
        }
        // Exceptions from launchEditor are logged and not rethrown.
        try {
            launchEditor(view.context2, tracks, scriptDraft, draft.getProjectId())
        } catch (e: Exception) {
            ReportLogger.logVerbose("DraftPresenter", "open draft error" + e.message)
        }

    }

    override fun renameDraft(draft: DraftModel) {
        view.showSharedDraft(draft)
    }

    private fun allVideosExist(tracks: List<VideoTrackData>): Boolean {
        // An empty track list counts as missing, so drafts without tracks never open. Otherwise
        // the check stops at the first missing path.
        if (tracks.isEmpty()) {
            return false
        }
        for (data in tracks) {
            if (!FileUtils.exists(data.path))
                return false
        }
        return true
    }

    override fun subscribe() {
        observeRefresh()
    }

    private fun observeRefresh() {
        // The event content is ignored; any DraftRefreshEvent triggers a full reload.
        LiveEventBus.get(DraftRefreshEvent::class.java)
                .observe(view.lifecycleOwner, Observer { event -> loadDrafts() })
    }

    override fun needsSubscribe(): Boolean {
        return true
    }
}
