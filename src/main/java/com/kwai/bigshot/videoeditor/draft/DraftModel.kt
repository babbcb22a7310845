/*
 * Holds one saved draft: an older template project, a newer editable project, timestamps and an
 * update flag. The flag decides which project counts as usable and whether its version can be
 * read. getNeedTransformResource gathers the old draft's script resources that have URLs and makes
 * those URLs absolute.
 */
package com.kwai.bigshot.videoeditor.draft

import android.util.Log
import com.kwai.bigshot.model.ScriptResourceItem
import com.kwai.bigshot.model.getScriptResourceItemList
import com.kwai.bigshot.videoeditor.model.EditProject
import com.kwai.module.data.model.BModel
import com.drarotro.cdn.UrlBuilder

data class DraftModel(
        val oldDraft: EditProject? = null,//老的模版草稿
        val draft: EditProject? = null,//新的可编辑草稿
        var updateFlag: DraftUpdateFlag = DraftUpdateFlag.NEW_VERSION,
        val cover: String?,
        val cTime: Long,//创建时间
        val uTime: Long,//更改时间
        val duration: Long
) : BModel() {

    /**
     * Declared in the body, so the data class equals, hashCode and copy leave it out.
     */
    var selectState: SelectState = SelectState.NORMAL

    fun getProjectId(): String {
        // Needs draft to be non-null; the !! throws NullPointerException otherwise.
        return draft!!.projectId
    }

    fun getDraftProjectVersion(): Int {
        // Only NEW_VERSION and TRANSFORM_SUCCESS drafts report draft.version. Every other flag
        // returns -1.
        if (updateFlag == DraftUpdateFlag.NEW_VERSION || updateFlag == DraftUpdateFlag.TRANSFORM_SUCCESS) {
            return draft!!.version
        }
        return -1
    }

    fun isEnable(): Boolean {
        return (updateFlag == DraftUpdateFlag.NEW_VERSION || updateFlag == DraftUpdateFlag.TRANSFORM_SUCCESS)
    }

    fun getNeedTransformResource(): List<ScriptResourceItem> {
        // Returns an empty list when oldDraft or its scriptDraftData is null.
        return oldDraft?.scriptDraftData?.let {
            val resources = it.getScriptResourceItemList()
                    .filter { item -> item.resourceUrl != null }
            // Items are changed in place: a URL not starting with "http" (so "https" counts too)
            // is rebuilt through UrlBuilder.imageUrl.
            resources.forEach { item ->
                val resourceUrl = item.resourceUrl
                if (!resourceUrl!!.startsWith("http")) {
                    item.resourceUrl = UrlBuilder.imageUrl(item.resourceUrl)
                }
            }
            Log.w("DraftModel", "getTransformResource=$resources")
            // This return leaves getNeedTransformResource directly from inside the let block.
            return resources
        } ?: emptyList()
    }

    enum class SelectState{
        NORMAL,
        UNSELECTED,
        SELECTED
    }
}
