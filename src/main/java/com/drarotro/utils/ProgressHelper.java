/*
 * The dialog is built lazily on the first show and then reused, with the bar reset on each show;
 * setProgress and dismiss post their work to the UI thread, so a background task may call them.
 */
package com.drarotro.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;

/**
 * A modal dialog with a horizontal progress bar for a long task. Progress is a fraction 0..1.
 */
public class ProgressHelper {

    private final Activity activity;
    private AlertDialog dialog;
    private ProgressBar progressBar;

    public ProgressHelper(Activity activity) {
        this.activity = activity;
    }

    public void show(boolean cancelable) {
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            // 24dp of padding in pixels, e.g. 72 on a screen of density 3.
            int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
            progressBar.setPadding(pad, pad, pad, pad);
            dialog = new AlertDialog.Builder(activity).setView(progressBar).create();
        }
        // Each show starts again from 0.
        progressBar.setProgress(0);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    /** May be called from any thread. */
    public void setProgress(float progress) {
        // Clamps to 0..1 before scaling and truncates, so 1.5 gives 100 and 0.257 gives 25.
        final int percent = (int) (Math.max(0f, Math.min(1f, progress)) * 100);
        activity.runOnUiThread(() -> {
            if (progressBar != null) {
                progressBar.setProgress(percent);
            }
        });
    }

    public void dismiss() {
        activity.runOnUiThread(() -> {
            // Does nothing before the first show or when the dialog is already dismissed.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }
}
