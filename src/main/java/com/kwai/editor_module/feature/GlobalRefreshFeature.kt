/*
 * A feature named "global_refresh" that only follows the latest Project through the base class.
 * Its companion factory lets callers build it through FeatureFactory without naming the
 * constructor.
 */
package com.kwai.editor_module.feature

import android.content.Context
import com.kwai.editor_module.config.PreviewEditor
import com.kwai.editor_module.proto.Project

class GlobalRefreshFeature(
    context: Context,
    editService: PreviewEditor,
    editData: Project
) : EditFeature(context, editService, editData) {

    companion object {
        val factory = object : FeatureFactory {
            override fun create(context: Context, editService: PreviewEditor, editData: Project): EditFeature {
                return GlobalRefreshFeature(context, editService, editData)
            }
        }
    }

    /**
     * Only delegates to the base class, so editData is still replaced with the new value.
     */
    override fun onChanged(data: Project) {
        super.onChanged(data)
    }

    override fun getFeatureName(): String = "global_refresh"
}
