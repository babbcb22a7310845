package com.kwai.library.widget.popup.dialog.decorator;

import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.kwai.library.widget.popup.R;
import com.kwai.library.widget.popup.common.PopupUtils;
import com.kwai.library.widget.popup.dialog.PopupDialog;

/**
 * @brief Adjust padding of multi line title
 */
public class TitlePaddingDecorator implements DialogDecorator {
    @Override
    public void decorate(PopupDialog dialog) {
        // Only the bottom padding changes; left, top and right keep their current values.
        final TextView titleView = dialog.getDialogView().findViewById(R.id.title);
        if (titleView != null) {
            if (!TextUtils.isEmpty(dialog.getBuilder().getContentText())) {
                // With content text, a single-line title keeps its padding, and a title of two or
                // more lines gets the multi-line bottom padding. Line count is only known after
                // layout, so the check waits for the first global layout pass.
                titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (titleView.getLineCount() > 1) {
                            titleView.setPadding(
                                    titleView.getPaddingLeft(),
                                    titleView.getPaddingTop(),
                                    titleView.getPaddingRight(),
                                    PopupUtils.getDimensionPixelSize(R.dimen.dialog_title_multi_line_padding_bottom));
                        }
                    }
                });
            } else {
                // Without content text, nothing sits below the title, so its bottom padding is
                // cleared to 0.
                titleView.setPadding(
                        titleView.getPaddingLeft(),
                        titleView.getPaddingTop(),
                        titleView.getPaddingRight(),
                        0);
            }
        }
    }
}
