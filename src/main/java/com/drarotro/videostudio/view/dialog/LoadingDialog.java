/*
 * Wraps a transparent-framed Dialog holding a VniView2 loading animation, so the animation runs
 * only while the dialog is visible. The constructor builds the dialog and finds the view once.
 * show() starts the animation after showing the dialog, and both user cancellation and dismiss()
 * stop it. Repeated show() or dismiss() calls do nothing, because each checks isShowing() first.
 */
package com.drarotro.videostudio.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.drarotro.R;
import com.drarotro.videostudio.view.VniView2;

public class LoadingDialog {

  private Dialog dialog;

  private VniView2 loadingView;

  public LoadingDialog(Activity activity) {
    initDialog(activity);
  }

  private void initDialog(Activity activity) {
    dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
    View v = activity.getLayoutInflater().inflate(R.layout.dialog_loading2, null);
    loadingView = (VniView2) v.findViewById(R.id.loadingView);
    dialog.setContentView(v, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    Window w = dialog.getWindow();
    WindowManager.LayoutParams lp = w.getAttributes();
    w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    // The window wraps its content, so the loading box keeps its own size even though the content
    // view was given MATCH_PARENT width.
    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    dialog.onWindowAttributesChanged(lp);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);
    // Back or an outside touch cancels the dialog without going through dismiss() below, so the
    // animation has to be stopped here as well.
    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        loadingView.cancelAnimation();
      }
    });
  }

  public void setDismissible(boolean dismissible) {
    dialog.setCanceledOnTouchOutside(dismissible);
    dialog.setCancelable(dismissible);
  }

  public void show() {
    try {
      if (dialog != null && !dialog.isShowing()) {
        dialog.show();
        loadingView.start();
      }
    } catch (Exception e) {
      Log.e("AE_COMMON", e.getMessage(), e);
    }
  }

  public boolean isShowing(){
    return dialog != null && dialog.isShowing();
  }

  public void dismiss() {
    if (dialog != null && dialog.isShowing()) {
      // Dialog.dismiss() does not fire the cancel listener, so the animation is stopped explicitly
      // before closing.
      if (loadingView != null) {
        loadingView.cancelAnimation();
      }
      dialog.dismiss();
    }
  }
}
