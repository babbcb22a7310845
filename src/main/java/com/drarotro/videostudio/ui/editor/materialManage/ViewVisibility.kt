/*
 * Shows the view on true; on false sets GONE, which frees its layout space.
 */
package com.drarotro.videostudio.ui.editor.materialManage

import android.view.View

fun View.setVisible(v: Boolean) {
    visibility = if (v) View.VISIBLE else View.GONE
}
