/*
 * Callback that hands over a loaded edit project, which may be null.
 */
package com.kwai.bigshot.videoeditor.draft

import com.kwai.bigshot.videoeditor.model.EditProject

interface ProjectCallback {
    fun onProjectLoaded(editProjectData: EditProject?)
}
