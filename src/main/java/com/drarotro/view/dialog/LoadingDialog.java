/*
 * Wraps a transparent-frame Dialog that holds a loading animation view, and keeps the animation
 * running only while the dialog is visible. The constructor builds and configures the dialog, show
 * restarts the animation after showing it, and both dismiss and a user cancel stop it.
 */
package com.drarotro.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.kwai.bigshot.ui.R;
import com.kwai.common.android.ActivityUtils;
import com.drarotro.view.VniView;

public class LoadingDialog {
  private Dialog dialog;
  private VniView loadingView;

  /**
   * LoadingDialog
   */
  public LoadingDialog(Activity activity) {
    initDialog(activity);
  }

  private void initDialog(Activity activity) {
    dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
    View view = activity.getLayoutInflater().inflate(R.layout.dialog_loading, null);

    // The cast assumes the layout's loadingView is a VniView and throws ClassCastException
    // otherwise.
    loadingView = (VniView) view.findViewById(R.id.loadingView);

    //内容布局
    dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));

    Window window = dialog.getWindow();
    //设置窗口属性
    WindowManager.LayoutParams attributes = window.getAttributes();
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    // Sets the window itself to wrap its content in both directions, so it is not as wide as the
    // match-parent content params above.
    attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    dialog.onWindowAttributesChanged(attributes);

    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);
    // A back press or an outside touch cancels the dialog without going through dismiss(), so the
    // animation is stopped here as well.
    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        loadingView.stopAnimator();
      }
    });
  }

  /**
   * show
   */
  public void show() {
    // Does nothing when the dialog's activity is invalid or the dialog is already visible, so
    // repeated show calls do not restart the animation.
    if (dialog != null && !ActivityUtils.isActivityInvalid(dialog.getContext())
        && !dialog.isShowing()) {
      dialog.show();
      loadingView.restart();
    }
  }

  /**
   * dismiss
   */
  public void dismiss() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
      loadingView.stopAnimator();
    }
  }

  /**
   * setCancelable
   * @param cancel 是否能取消
   */
  public void setCancelable(boolean cancel) {
    // One flag controls both outside-touch cancelling and back-key cancelling.
    if (dialog != null) {
      dialog.setCanceledOnTouchOutside(cancel);
      dialog.setCancelable(cancel);
    }
  }
}
