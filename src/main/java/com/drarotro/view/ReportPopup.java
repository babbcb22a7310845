/*
 * A full-width popup holding one report entry, shown at the bottom of a window. The caller binds a
 * fallback container view once and sets the click listener, and showAt then uses whichever of the
 * anchor and the container is present. Showing is skipped whenever neither view is attached to a
 * window.
 */
package com.drarotro.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarotro.R;

/**
 * A bottom popup with one "report" entry, shown over the share panel of a video.
 */
public class ReportPopup extends PopupWindow {

    private final TextView reportView;
    /**
     * Fallback parent; stays null until bindContainer is called.
     */
    private View container;

    public ReportPopup(Activity activity) {
        super(activity);
        reportView = new TextView(activity);
        reportView.setId(R.id.report_item);
        reportView.setText(R.string.report_video);
        reportView.setTextColor(Color.WHITE);
        reportView.setGravity(Gravity.CENTER);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        reportView.setPadding(pad, pad, pad, pad);
        setContentView(reportView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xE6161616));
        setOutsideTouchable(true);
        // Focusable lets the back key dismiss the popup; outside touches dismiss it too.
        setFocusable(true);
    }

    /** The view the popup is shown at when showAt gets none. */
    public void bindContainer(View container) {
        this.container = container;
    }

    public void setOnReportClickListener(View.OnClickListener listener) {
        reportView.setOnClickListener(listener);
    }

    public void showAt(View anchor) {
        // The anchor wins when given; the container is only the fallback.
        View parent = anchor != null ? anchor : container;
        // A view with no window token is not attached, and showing a popup on it fails, so the
        // call just returns.
        if (parent == null || parent.getWindowToken() == null) {
            return;
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
