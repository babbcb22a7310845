/*
 * Holds the project being edited and saves it as a draft. initialize must run before
 * getCurrentEditProject or saveProject, because both read the lateinit project. saveProject first
 * notifies the registered callbacks on the caller's thread. A background task then reuses or
 * builds the stored record, makes a cover image, writes the serialized Document to a per-project
 * file, saves the record and posts a DraftRefreshEvent on the main thread. The companion's
 * loadProject reads a record back and passes the converted project through draft migration.
 */
package com.kwai.bigshot.videoeditor

import android.media.MediaMetadataRetriever
import android.util.Log
import com.google.protobuf.nano.CodedOutputByteBufferNano
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kwai.bigshot.videoeditor.db.repository.ProjectStoreProvider
import com.kwai.bigshot.videoeditor.draft.DraftRefreshEvent
import com.kwai.bigshot.videoeditor.draft.ProjectCallback
import com.kwai.bigshot.videoeditor.draft.migration.DraftMigrationManager
import com.kwai.bigshot.videoeditor.model.EditProject
import com.kwai.bigshot.videoeditor.model.convertToProjectRecord
import com.kwai.bigshot.videoeditor.model.toEditProject
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.DateUtils
import com.kwai.common.android.MainThreadPoster
import com.kwai.common.json.JsonUtils2
import com.kwai.common.io.FileUtils
import com.kwai.common.lang.StringUtils
import com.kwai.editor_module.proto.Document
import com.kwai.module.component.thread.TaskRunner
import com.kwai.modules.AppGlobals
import com.kwai.report.logging.ReportLogger
import com.drarotro.videostudio.ui.editor.VideoEditMediator
import java.io.File

class EditProjectManager(private val editMediator: VideoEditMediator) {

    companion object {

        private var TAG: String = "EditProjectManager"
        /**
         * Everything lives under the app's internal files folder, with separate cover and data
         * subfolders below the project folder.
         */
        private val projectDir: String =
            AppGlobals.getGlobalContext().filesDir.absolutePath + File.separator + "project"
        private val coverDir =
            projectDir + File.separator + "cover"
        private val dataDir =
            projectDir + File.separator + "data"

        @JvmStatic
        fun loadProject(projectId: String): EditProject? {
            val projectDao = ProjectStoreProvider.getStore()
            projectDao.getProject(projectId)?.let { record ->
                return record.toEditProject()?.also {
                    DraftMigrationManager.instance.migrate(it)
                }
            }
            return null
        }

    }

    private val projectDao = ProjectStoreProvider.getStore()

    private lateinit var mProject: EditProject


    /**
     * Callbacks that saveProject notifies; addHandler skips one already present by equals, so a
     * handler is called once per save.
     */
    private val handlers = mutableListOf<ProjectCallback>()

    fun initialize(project: EditProject) {
        mProject = project
    }

    fun getCurrentEditProject(): EditProject {
        require(::mProject.isInitialized) { "Please check initialize() method has called" }
        return mProject
    }

    fun addHandler(handler: ProjectCallback) {
        if (!handlers.contains(handler)) {
            handlers.add(handler)
        }
    }

    private fun notifyHandlers(project: EditProject) {
        // A throwing callback is ignored, so the remaining callbacks are still notified and the
        // save still goes on.
        handlers.forEach {
            try {
                it.onProjectLoaded(project)
            } catch (e: Exception) {
            }
        }
    }

    fun saveProject() {
        // The current project is read once here, so a later initialize call does not change what
        // this save writes.
        val project = mProject
        notifyHandlers(project)
        TaskRunner.execute {
            try {
                // An existing record is updated in place so its other stored fields are kept; a
                // new record is built only when none exists.
                var projectRecord = projectDao.getProject(project.projectId)
                if (projectRecord == null) {
                    projectRecord = project.convertToProjectRecord()
                }
                // generate cover
                var coverBitmap = editMediator.getThumbnail()
                // When the mediator gives no thumbnail, the fallback is the sync frame nearest
                // time 0 of the first item in the video track.
                if (coverBitmap == null) {
                    try {
                        val track = project.videoTrack
                        if (track != null) {
                            val retriever = MediaMetadataRetriever()
                            try {
                                // An empty track throws here; the outer catch logs it and the save
                                // continues without a cover.
                                retriever.setDataSource(track[0].path)
                                coverBitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                            } finally {
                                retriever.release()
                            }
                        }
                    } catch (ex: Exception) {
                        Log.e(TAG, "retriever error: " + ex.message)
                    }
                }
                val coverPath = coverBitmap?.let {
                    val path = generateCoverPath()
                    File(path).parentFile?.mkdirs()
                    BitmapUtils.saveBitmap(it, path, 75)
                }
                projectRecord.coverPath = coverPath
                // A missing cover is only logged; the draft is still written and the record saved.
                if (StringUtils.isEmpty(coverPath)) {
                    ReportLogger.logVerbose("EditProjectManager", "saveProject generate cover failed")
                }
                projectRecord.duration = editMediator.getCurrentTime().toMillisecond()
                projectRecord.openTime = System.currentTimeMillis()
                val doc = Document()
                doc.project = editMediator.getEditData()
                doc.title = JsonUtils2.toJson(project)

                // The buffer is sized to exactly serializedSize, so writeTo fills it completely.
                val protoBuff = ByteArray(doc.serializedSize)
                val codedOutputStream = CodedOutputByteBufferNano.newInstance(protoBuff)
                doc.writeTo(codedOutputStream)

                // The file is named by project id, so each save of the same project overwrites its
                // previous draft data.
                val projectFile = File(dataDir, "${project.projectId}.draft")
                FileUtils.writeBytes(projectFile, protoBuff)
                projectRecord.dataPath = projectFile.path
                projectDao.saveProject(projectRecord)
                // The refresh event is posted only after the record is saved, so listeners see the
                // new data.
                MainThreadPoster.post {
                    LiveEventBus.get(DraftRefreshEvent::class.java).post(DraftRefreshEvent())
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message + "")
                e.printStackTrace()
            }
        }
    }

    /**
     * Names the cover by the current time down to the second, so two saves within one second share
     * a file name.
     */
    private fun generateCoverPath(): String {
        val timeStr =
            DateUtils.formatDateTimeWith(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss")
        val destFile = File(coverDir, "${timeStr}.jpg")
        return destFile.path
    }

}
