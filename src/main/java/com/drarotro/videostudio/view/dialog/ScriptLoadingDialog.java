/*
 * Full-screen dialog that spins an icon and shows one of three loading messages. The rotation
 * animator is built once in the constructor. It starts when show() makes the dialog visible, and
 * it is cancelled on user cancel or on dismiss(). Calling show() again while the dialog is visible
 * changes only the message.
 */
package com.drarotro.videostudio.view.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotro.R;

public class ScriptLoadingDialog {

    private Dialog dialog;

    private ImageView loadingIcon;
    private TextView loadingText;
    private ObjectAnimator rotateAnimator;
    /**
     * Kept so that show() can resolve its message strings.
     */
    private Context context;

    public ScriptLoadingDialog(Activity activity) {
        context = activity;
        initDialog(activity);
    }

    private void initDialog(Activity activity) {
        dialog = new Dialog(activity, R.style.blackFrameWindowStyle);
        View v = activity.getLayoutInflater().inflate(R.layout.dialog_loading_script, null);
        loadingIcon = (ImageView) v.findViewById(R.id.img_01);
        loadingText = (TextView) v.findViewById(R.id.txt_loading);
        dialog.setContentView(v, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Both the content view and the window fill the screen, unlike a wrap-content loading box.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                rotateAnimator.cancel();
            }
        });
        initAnimator();
    }

    private void initAnimator() {
        // Rotating from 0 to 43200 degrees (360 × 120) over 60000 ms at a linear rate gives 120
        // turns a minute, or two per second. Because 43200 is a whole number of turns, each
        // infinite repeat restarts at 0 without a visible jump.
        rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0, 360 * 120);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(1000 * 60);
    }

    public void show(int type) {
        // The animator starts only when the dialog goes from hidden to shown, so a second call
        // does not restart the spin.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            rotateAnimator.start();
        }
        // The text is updated on every call, whether or not the dialog was already showing. Type 0
        // means downloading, 2 means local videos, and any other value, 1 included, means local
        // resource.
        String text = "";
        if(type == 0){
            text = context.getString(R.string.downloading_vedio_resource);
        }else if(type == 2){
            text = context.getString(R.string.loading_local_videos);
        } else {
            text = context.getString(R.string.loading_local_resource);
        }
        loadingText.setText(text);
    }

    public void dismiss() {
        // Exceptions from dismissing are printed and otherwise ignored.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                rotateAnimator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
