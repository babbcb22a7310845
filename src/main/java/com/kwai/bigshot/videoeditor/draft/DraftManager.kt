/*
 * Manages drafts. It lists stored projects as draft models ordered by last open time, deletes
 * drafts from one of two stores, rewrites resource URLs through the transfer API, and offers to
 * reopen a project recorded as errored. getDrafts reads every project record, converts each one,
 * and drops those that cannot be converted. transformResources changes each resource item's
 * referenced URL in place and then re-emits the same model. One shared instance is reached through
 * getInstance.
 */
package com.kwai.bigshot.videoeditor.draft

import android.app.Activity
import android.content.Context
import com.kwai.bigshot.preference.ErrorProjectStore
import com.kwai.bigshot.model.ResourceTransformResult
import com.kwai.bigshot.model.ScriptResourceItem
import com.kwai.bigshot.net.BigshotApi
import com.kwai.bigshot.network.ApiServiceHolder
import com.kwai.bigshot.videoeditor.EditProjectManager
import com.kwai.bigshot.videoeditor.db.entity.ProjectRecord
import com.kwai.bigshot.videoeditor.db.repository.ProjectStoreProvider
import com.kwai.bigshot.videoeditor.model.EditProject
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.arch.observer.BaseObserver
import com.drarotro.R
import com.drarotro.VNICore.data.AeDatabase
import com.drarotro.videostudio.view.dialog.VniDialog
import io.reactivex.Observable
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

class DraftManager {
    companion object {
        @Volatile private var INSTANCE: DraftManager? = null
        fun getInstance(): DraftManager {
            // Double-checked locking: the volatile field is read once without the lock and checked
            // again inside it, so only one instance is ever stored.
            return INSTANCE ?: synchronized(DraftManager::class.java) {
                INSTANCE ?: DraftManager().also { INSTANCE = it }
            }
        }
    }

    fun showRestoreDialog(activity: Activity) {
        val errorProjectId = ErrorProjectStore.getErrorProject()
        if (errorProjectId != null) {
            // The stored id is cleared before the dialog appears, so the prompt is offered only
            // once per recorded error, whatever the user answers.
            ErrorProjectStore.saveErrorProject(null)
            val vniDialog = VniDialog(activity)
            vniDialog.setListener(object : VniDialog.VniDialogListener {
                override fun onSure() {
                    loadDraft(activity, errorProjectId)
                }

                override fun onCancel() {}
            })
            // Shown first: the dialog's views exist once it is created.
            vniDialog.show()
            vniDialog.updateContent(activity.getString(R.string.text_huifu_draft),
                    activity.getString(R.string.text_huifu_draft2),
                    activity.getString(R.string.text_huifu_draft_sure),
                    activity.getString(R.string.text_huifu_draft_cancel))
        }
    }

    /**
     * Loads the project on the IO scheduler and signals an error when it is not found. The editor
     * launches only when both the video track and the script draft data are present; otherwise
     * nothing happens.
     */
    private fun loadDraft(context: Context, projectId:String) {
        val observable = Observable.create<EditProject> { e ->
            if (e.isDisposed) return@create
            var project = EditProjectManager.loadProject(projectId)
            if (project != null) {
                e.onNext(project)
                e.onComplete()
            } else {
                e.onError(IllegalStateException("find project from draft fail"))
            }
        }
        RxSchedulers.subscribeIo(observable, object : BaseObserver<EditProject>() {
            override fun onNext(project: EditProject) {
                val trackData = project.videoTrack
                if (trackData != null) {
                    val draftData = project.scriptDraftData
                    if (draftData != null) {
                        launchEditor(context, trackData, draftData, projectId)
                    }
                }
            }
        })
    }

    /**
     * Items without a URL are skipped. Every other item gets one transfer request, and toList
     * waits for all of them before the same draftModel is emitted once. An empty list still emits
     * the model, while any failed request errors the whole stream.
     */
    fun transformResources(draftModel: DraftModel): Observable<DraftModel> {
        return Observable.fromIterable(draftModel.getNeedTransformResource())
                .filter(HasResourceUrlPredicate)
                .flatMap { scriptResourceItem -> transformResource(scriptResourceItem) }
                .toList()
                .map { draftModel }
                .toObservable()
    }

    private fun transformResource(resourceItem:ScriptResourceItem): Observable<ResourceTransformResult> {
        // resourceUrl is non-null here because transformResources filters out items without one.
        return ApiServiceHolder.get().get(BigshotApi::class.java)
                .transferScript(resourceItem.resourceUrl!!, resourceItem.type.toString())
                .map(ResourceTransformMapper)
                .map{ resourceTransformResult: ResourceTransformResult ->
                    resourceItem.refMusicModelBean?.setUrl(resourceTransformResult.zip)
                    // Any music reference always gets the new URL. A font reference takes
                    // precedence over a modules reference, which is updated only when there is no
                    // font.
                    if (resourceItem.refFontData != null) {
                        resourceItem.refFontData?.setObjectUrl(resourceTransformResult.zip)
                    } else {
                        resourceItem.refModulesBean?.setUrl(resourceTransformResult.zip)
                    }
                    resourceTransformResult
                }
    }

    fun removeDrafts(draftModelList: List<DraftModel>) {
        for (draftModel in draftModelList) {
            // NEW_VERSION and TRANSFORM_SUCCESS drafts live in the project store; every other flag
            // is deleted from AeDatabase.
            when(draftModel.updateFlag) {
                DraftUpdateFlag.NEW_VERSION, DraftUpdateFlag.TRANSFORM_SUCCESS -> {
                    ProjectStoreProvider.getStore().deleteProject(draftModel.getProjectId())
                }
                else -> {
                    AeDatabase.getInstance().deleteProject(draftModel.getProjectId())
                }
            }
        }
    }

    fun getDrafts(): Observable<List<DraftModel>> {
        return queryDrafts()
    }

    private fun queryDrafts(): Observable<List<DraftModel>> {
        return ProjectStoreProvider.getStore().getAllProjects()
                .toObservable()
                .flatMap { projectRecordList ->
                    Collections.sort(projectRecordList, UpdateTimeComparator())
                    val draftList = ArrayList<DraftModel>()
                    for (projectRecord in projectRecordList) {
                        val draftModel = projectRecord.toDraftModel()
                        if (draftModel != null) {
                            draftList.add(draftModel)
                        }
                    }
                    Observable.fromCallable{ draftList }
                }
    }

    inner class UpdateTimeComparator : Comparator<ProjectRecord?> {
        override fun compare(o1: ProjectRecord?, o2: ProjectRecord?): Int {
            if (o1 != null && o2 != null) {
                // Orders by descending openTime: 200 against 100 returns -1, so 200 comes first.
                // Pairs containing a null compare as equal.
                return if (o1.openTime > o2.openTime) -1 else if (o1.openTime < o2.openTime) 1 else 0
            }
            return 0
        }
    }

}
