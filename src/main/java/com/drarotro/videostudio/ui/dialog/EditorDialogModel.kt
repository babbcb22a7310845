/*
 * Pairs a layout resource id with the presenter that DialogModelProvider builds for it.
 */
package com.drarotro.videostudio.ui.dialog

import com.smile.gifmaker.mvps.presenter.PresenterV2

data class EditorDialogModel(val layout_id: Int, val presenter: PresenterV2)
