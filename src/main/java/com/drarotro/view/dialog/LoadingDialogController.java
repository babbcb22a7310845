package com.drarotro.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * LoadingDialogController
 */

public class LoadingDialogController implements Runnable {
  private LoadingDialog loadingDialog;
  private long delayMillis = 400;
  private Handler handler;
  private Context context;

  /**
   * LoadingDialogController
   * @param context context
   * @param delayMills delayMills
   * @param handler handler
   */
  public LoadingDialogController(Context context, long delayMills, Handler handler) {
    this.context = context;
    // -1 keeps the 400 ms default. Any other value, including 0, is used as given.
    if (delayMills != -1) {
      this.delayMillis = delayMills;
    }
    if (handler == null) {
      // Without a handler, the show is posted to the main thread, where the dialog must be shown.
      handler = new Handler(Looper.getMainLooper());
    }
    this.handler = handler;
  }

  /**
   * LoadingDialogController
   * @param context context
   */
  public LoadingDialogController(Context context) {
    this(context, -1);
  }

  /**
   * LoadingDialogController
   * @param context context
   * @param delayMills delayMills
   */
  public LoadingDialogController(Context context, long delayMills) {
    this(context, delayMills, null);
  }

  /**
   * LoadingDialogController
   * @param context context
   * @param handler handler
   */
  public LoadingDialogController(Context context, Handler handler) {
    this(context, -1, handler);
  }

  @Override
  public void run() {
    // Only an Activity context can show the dialog. It is created on the first run and reused
    // afterwards.
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (loadingDialog == null) {
        loadingDialog = new LoadingDialog(activity);
      }
      // Skips showing while the activity is finishing.
      if (!activity.isFinishing()) {
        loadingDialog.show();
      }
    }
  }

  /**
   * show
   */
  public void show() {
    postShow(false);
  }

  /**
   * postShow
   * @param imme show without delay
   */
  public void postShow(boolean imme) {
    long delayMills = imme ? 0 : delayMillis;
    // Removing first makes repeated calls restart the delay instead of queuing several shows.
    handler.removeCallbacks(this);
    handler.postDelayed(this, delayMills);
  }

  /**
   * setCancelable
   * @param isCancel whether the dialog can be cancelled
   */
  public void setCancelable(boolean isCancel) {
    // Has no effect until the first run has created the dialog.
    if (loadingDialog != null) {
      loadingDialog.setCancelable(isCancel);
    }
  }

  /**
   * dismiss
   */
  public void dismiss() {
    // Cancels a pending show, so dismissing within the delay keeps the dialog from ever appearing.
    handler.removeCallbacks(this);
    try {
      if (loadingDialog != null) {
        loadingDialog.dismiss();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * release
   */
  public void release() {
    handler.removeCallbacks(this);
    // After this, run shows nothing because a null context is not an Activity. A dialog already
    // showing stays open.
    context = null;
  }
}
