package com.drarotro.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.drarotro.R;

/**
 * The report dialog of a user's share menu: one "report" entry, whose click goes to the listener.
 */
public class ReportDialog extends Dialog {

    private final TextView reportView;

    public ReportDialog(Activity activity) {
        super(activity);
        reportView = new TextView(activity);
        reportView.setText(R.string.report_video);
        reportView.setGravity(Gravity.CENTER);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        reportView.setPadding(pad, pad, pad, pad);
        setContentView(reportView);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        reportView.setOnClickListener(listener);
    }
}
