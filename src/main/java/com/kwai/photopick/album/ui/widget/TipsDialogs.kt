/*
 * Shows two tip overlays through BaseCustomDialog. Each builds a child view, positions it with
 * bottom-aligned RelativeLayout rules, and sets the dialog's panel height from the same dimension
 * resource. The confirm tip can be cancelled and hands a button from its inflated layout, plus the
 * caller's lambda, to the dialog. The clip-time tip is a fixed-size image that cannot be cancelled
 * and has no button.
 */
package com.kwai.photopick.album.ui.widget

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.kwai.photopick.album.util.ViewUtils
import com.kwai.photopick.R

object TipsDialogs {
    fun showConfirmTips(activity: Activity, confirm: () -> Boolean) {
        val context = activity as Context
        val confirmView: View = View.inflate(context, R.layout.user_tips_confirm_view, null)
        val confirmBtn = confirmView.findViewById<View>(R.id.confirm_btn)
        // Wrap-content sizing lets the inflated layout choose its own size, and the rules centre
        // it horizontally at the bottom.
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            // Lifts the view above the panel: the panel height plus 43dp in pixels, cut to an Int;
            // a 300px panel at 2x density gives 386px.
            bottomMargin =
                (activity.resources.getDimension(R.dimen.ksa_photo_select_panel_height) +
                        ViewUtils.dpToPx(
                            context,
                            43f
                        )).toInt()
        }
        // The button must come from inside confirmView, the view added to the dialog, so that the
        // dialog manages a button it actually displays.
        BaseCustomDialog(context).setCancelable(true).setPanelHeight(
            activity.resources.getDimension(R.dimen.ksa_photo_select_panel_height).toInt()
        ).setConfirmButton(confirmBtn, confirm)
            .addChildView(confirmView, layoutParams).show()
    }

    fun showClipTimeTips(activity: Activity) {
        val context = activity as Context
        val confirmView = ImageView(context).apply {
            setImageResource(R.drawable.clip_time_tips)
            scaleType = ImageView.ScaleType.FIT_XY
        }
        val layoutParams = RelativeLayout.LayoutParams(
            ViewUtils.dpToPx(context, 132f).toInt(),
            ViewUtils.dpToPx(context, 38f).toInt()
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            // Unlike the confirm tip, this offset is a fixed 90dp and does not follow the
            // panel-height dimension.
            bottomMargin = ViewUtils.dpToPx(context, 54f + 36f).toInt()
            marginStart = ViewUtils.dpToPx(context, 10f).toInt()
        }
        // Not cancelable and given no confirm button, so this dialog offers none of the button
        // handling that showConfirmTips sets up.
        BaseCustomDialog(context).setCancelable(false).setPanelHeight(
            activity.resources.getDimension(R.dimen.ksa_photo_select_panel_height).toInt()
        ).addChildView(confirmView, layoutParams).show()
    }
}
