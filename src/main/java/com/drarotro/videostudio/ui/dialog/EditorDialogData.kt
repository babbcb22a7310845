package com.drarotro.videostudio.ui.dialog

/**
 * Sent to the view model with isShow true on show and false on dismiss.
 */
data class EditorDialogData(val type: EditorDialogType, val isShow: Boolean) {
    /** The presenters' name for isShow. */
    val isShowing: Boolean get() = isShow
}
