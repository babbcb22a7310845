/*
 * Defines the MVP contract for the draft screen: a lifecycle-aware view that shows loaded,
 * selected, deleted, exported and shared drafts, and a presenter that loads, selects, deletes,
 * removes, renames and duplicates them. DraftAdapter holds a Presenter of this contract.
 */
package com.kwai.bigshot.videoeditor.draft

import com.kwai.modules.arch.mvp.LifecycleBasePresenter
import com.kwai.modules.arch.mvp.LifecyclePresenterView

interface DraftContract {

    interface DraftView : LifecyclePresenterView {

        fun showDrafts(draftModels: List<DraftModel>)

        fun showDraft(draftModel: DraftModel)

        fun showSelectedDraft(draftModel: DraftModel)

        fun showSelectedDrafts(draftModels: List<DraftModel>)

        fun showDeletedDraft(draftModel: DraftModel)

        fun showExportedDraft(draftModel: DraftModel)

        fun showSharedDraft(draftModel: DraftModel)

    }

    interface Presenter : LifecycleBasePresenter {

        fun loadDrafts()

        fun selectDraft(draftModel: DraftModel)

        /**
         * Takes a list, so several drafts can go in one call, unlike removeDraft.
         */
        fun deleteDrafts(draftModels: List<DraftModel>)

        fun removeDraft(draftModel: DraftModel)

        fun renameDraft(draftModel: DraftModel)

        fun duplicateDraft(draftModel: DraftModel)

    }

}
