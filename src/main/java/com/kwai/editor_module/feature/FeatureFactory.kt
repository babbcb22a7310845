/*
 * Builds one feature from the context, the editor service and the current project data.
 */
package com.kwai.editor_module.feature

import android.content.Context
import com.kwai.editor_module.config.PreviewEditor
import com.kwai.editor_module.proto.Project

interface FeatureFactory {
    fun create(context: Context, editService: PreviewEditor, editData: Project): EditFeature
}
