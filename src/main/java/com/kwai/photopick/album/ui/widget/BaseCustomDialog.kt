package com.kwai.photopick.album.ui.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout

/**
 * A full-screen tip dialog: a dimmed layer over the screen (leaving a bottom panel of
 * setPanelHeight px undimmed) holding the views added to it. A click action closes the dialog
 * when it returns true; a tap elsewhere cancels it, or closes it when it is not cancelable (a tip
 * with no button is let go, not cancelled).
 */
class BaseCustomDialog(context: Context) {
    private val root = RelativeLayout(context)
    private val dim = View(context).apply { setBackgroundColor(DIM_COLOR) }
    private val dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    init {
        root.addView(dim, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.setOnClickListener { if (cancelable) dialog.cancel() else dialog.dismiss() }
    }

    private var cancelable = true

    fun setCancelable(cancelable: Boolean): BaseCustomDialog {
        this.cancelable = cancelable
        dialog.setCancelable(cancelable)
        return this
    }

    fun setPanelHeight(height: Int): BaseCustomDialog {
        (dim.layoutParams as RelativeLayout.LayoutParams).bottomMargin = height
        dim.requestLayout()
        return this
    }

    fun setClickAction(view: View?, action: () -> Boolean): BaseCustomDialog {
        view?.setOnClickListener {
            if (action()) {
                dialog.dismiss()
            }
        }
        return this
    }

    fun setConfirmButton(view: View?, confirm: () -> Boolean): BaseCustomDialog = setClickAction(view, confirm)

    fun setOnCancel(onCancel: () -> Unit): BaseCustomDialog {
        dialog.setOnCancelListener { onCancel() }
        return this
    }

    fun addChildView(view: View, params: RelativeLayout.LayoutParams): BaseCustomDialog {
        root.addView(view, params)
        return this
    }

    fun setContentView(view: View, params: RelativeLayout.LayoutParams): BaseCustomDialog = addChildView(view, params)

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    companion object {
        private const val DIM_COLOR = 0x99000000.toInt()
    }
}
