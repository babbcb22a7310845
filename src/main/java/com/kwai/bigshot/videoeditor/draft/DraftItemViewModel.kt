/*
 * Wraps one DraftModel for data binding and turns its fields into display values. Each value is
 * worked out again on every read rather than stored. Setting draftModel calls notifyChange so that
 * bound views read every value again. The getter-style functions at the end return the same values
 * as the properties.
 */
package com.kwai.bigshot.videoeditor.draft

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import com.kwai.bigshot.utils.DateUtils
import com.kwai.common.util.FileUriUtil
import com.kwai.modules.AppGlobals
import com.drarotro.R
import java.io.File

class DraftItemViewModel(draftModel: DraftModel) : BaseObservable() {

    /**
     * notifyChange marks every bindable value as changed, so the derived getters below are
     * re-read. Changing a field of the same DraftModel, such as updateFlag, does not trigger this.
     */
    var draftModel = draftModel
        set(value) {
            field = value
            notifyChange()
        }

    private val context: Context = AppGlobals.getGlobalContext()

    /**
     * Gives an empty string when the draft has no cover path. Otherwise the local file path is
     * turned into a URI string.
     */
    val coverUrl: String
        get() = draftModel.cover?.let { FileUriUtil.getUriFromFile(File(it)) }?.toString() ?: ""

    val durationText: String
        get() = DateUtils.formatSeconds(draftModel.duration / 1000.0)

    val timeText: String
        get() {
            // Shows whichever timestamp is later. When uTime equals cTime, the creation time is
            // used.
            return if (draftModel.uTime > draftModel.cTime) {
                DateUtils.formatRelativeDate(draftModel.uTime)
            } else {
                DateUtils.formatRelativeDate(draftModel.cTime)
            }
        }

    /**
     * Every flag other than NEW_VERSION counts here, including TRANSFORM_SUCCESS.
     */
    val isNotNewVersion: Boolean
        get() = draftModel.updateFlag != DraftUpdateFlag.NEW_VERSION

    val statusIcon: Drawable?
        get() {
            // Only the two transform outcomes get an icon; every other flag gives null.
            if (draftModel.updateFlag == DraftUpdateFlag.TRANSFORM_SUCCESS) {
                return ContextCompat.getDrawable(context, R.drawable.ic_draft_recovery)
            } else if (draftModel.updateFlag == DraftUpdateFlag.TRANSFORM_FAIL) {
                return ContextCompat.getDrawable(context, R.drawable.ic_draft_update_failed)
            }
            return null
        }

    fun getVideoTrackCount(): String {
        // Drafts that are not NEW_VERSION read their track list from oldDraft. For example, three
        // video tracks give "3".
        val editProject = if (isNotNewVersion) {
            draftModel.oldDraft
        } else {
            draftModel.draft
        }
        val count = editProject?.videoTrack?.size
        return count.toString()
    }

    // --- added for H7: the names the draft item bindings (ItemDraftLayoutBindingImpl, MainDraftItemBindingImpl) read ---
    fun getDate(): String = timeText

    /**
     * This and the functions below delegate to the properties above, so they compute the same
     * values on each call.
     */
    fun getDuration(): String = durationText

    fun getCoverDirectory(): String = coverUrl

    fun getTrackCount(): String = getVideoTrackCount()

    fun isNewVersion(): Boolean = !isNotNewVersion

    fun getVersionDrawable(): Drawable? = statusIcon

    fun getDraft(): DraftModel = draftModel
}
