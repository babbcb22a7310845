/*
 * Adjusts a PopupDialog's built view in three steps, in this order. Content text longer than three
 * lines becomes left-aligned after layout. Detail text turns off top-view alignment. The button
 * dividers and button group are then shown or hidden from the positive and negative buttons'
 * visibility. Every view is found by id in the dialog view, and a missing view skips only its own
 * step.
 */
package com.kwai.library.widget.popup.dialog.decorator;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.kwai.library.widget.popup.R;
import com.kwai.library.widget.popup.dialog.PopupDialog;

/**
 * @brief Decorate the content of dialog, allowing the alignment to be modified based on the content
 * <p>
 * It also performs other layout adjustments that need to be based on the dialog content.
 */
public class DialogContentDecorator implements DialogDecorator {
    @Override
    public void decorate(final PopupDialog dialog) {
        // adjust content text gravity
        final TextView contentView = dialog.getDialogView().findViewById(R.id.content);
        if (contentView != null) {
            // getLineCount is only meaningful once the text has been measured, so the gravity
            // check is deferred to a global layout callback.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes this a one-shot check, so later layout
                    // passes, including one caused by setGravity, do not run it again.
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // For example, four lines switch to left alignment, while three or fewer keep
                    // the gravity set by the layout.
                    if (contentView.getLineCount() > 3) {
                        contentView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    }
                }
            });
        }

        // detail text present: turn off top-view alignment
        PopupDialog.Builder builder = dialog.getBuilder();
        // Detail text is enough to turn off top-view alignment.
        if (!TextUtils.isEmpty(builder.getDetailText())) {
            dialog.setAlignTopView(false);
        }

        updateButtonDividers(dialog);
    }

    private void updateButtonDividers(PopupDialog dialog) {
        View dialogView = dialog.getDialogView();
        View buttonPositive = dialogView.findViewById(R.id.positive);
        View buttonNegative = dialogView.findViewById(R.id.negative);
        ViewGroup buttonGroup = dialogView.findViewById(R.id.button);
        // All three views must exist, or no divider or group visibility is changed.
        if (buttonPositive == null || buttonNegative == null || buttonGroup == null) {
            return;
        }

        // 竖线单独存在时将被隐藏
        View divideVertical = buttonGroup.findViewById(R.id.vertical_divider);
        if (divideVertical != null) {
            // Only VISIBLE counts here, so an INVISIBLE button hides the vertical divider; the
            // horizontal check below reacts only to GONE.
            if (buttonPositive.getVisibility() == View.VISIBLE && buttonNegative.getVisibility() == View.VISIBLE) {
                divideVertical.setVisibility(View.VISIBLE);
            } else {
                divideVertical.setVisibility(View.GONE);
            }
        }
        // 两个按钮都隐藏时横线将被隐藏
        View divideHorizontal = buttonGroup.findViewById(R.id.horizontal_divider);
        if (divideHorizontal != null) {
            if (buttonPositive.getVisibility() == View.GONE && buttonNegative.getVisibility() == View.GONE) {
                divideHorizontal.setVisibility(View.GONE);
            } else {
                divideHorizontal.setVisibility(View.VISIBLE);
            }
        }

        // The group is only ever hidden here and never made visible again, so a later call with a
        // button showing leaves it GONE.
        if (buttonPositive.getVisibility() == View.GONE && buttonNegative.getVisibility() == View.GONE) {
            buttonGroup.setVisibility(View.GONE);
        }
    }
}
