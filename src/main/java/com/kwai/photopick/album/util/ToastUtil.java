/*
 * Shows a custom toast layout with a fixed background and white text, one toast at a time. Every
 * public method funnels into showCustomToast with its own duration. The two thread-aware methods
 * post to the main thread when called from elsewhere, while the rest run on the caller's thread.
 * The static toast field holds the last toast shown so the next one can cancel it. Strings and
 * colours come from the application held by PhotoPickManager.
 */
package com.kwai.photopick.album.util;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.kwai.photopick.R;
import com.kwai.photopick.album.PhotoPickManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ToastUtil {
    private static  Toast toast;

    private static void showToastOnMain(String message) {
    showCustomToast(message, R.drawable.toast_back_bg_shape, PhotoPickManager.INSTANCE.getApplication().getResources().getColor(R.color.white), Toast.LENGTH_LONG);
    }

    public static void showResToast(int resId) {
        Context context = PhotoPickManager.INSTANCE.getApplication();
        showCustomToast(context.getString(resId), R.drawable.toast_back_bg_shape, context.getResources().getColor(R.color.white), Toast.LENGTH_SHORT);
    }

    public static void showToastForDuration(String toastMsg,int duration) {
        showCustomToast(toastMsg, R.drawable.toast_back_bg_shape, PhotoPickManager.INSTANCE.getApplication().getResources().getColor(R.color.white), duration);
    }

    public static void showToast(Context context, final String message) {
        // Duration is short; the context argument is not used.
        showCustomToast(message, R.drawable.toast_back_bg_shape, PhotoPickManager.INSTANCE.getApplication().getResources().getColor(R.color.white), Toast.LENGTH_SHORT);
    }

    public static void showToastOnAnyThread(Context context, final String message) {
    // Off the main thread the message is posted through the RxAndroid main-thread scheduler; both
    // branches use the long duration.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            showCustomToast(message, R.drawable.toast_back_bg_shape, PhotoPickManager.INSTANCE.getApplication().getResources().getColor(R.color.white), Toast.LENGTH_LONG);
    } else {
            AndroidSchedulers.mainThread().scheduleDirect(() -> ToastUtil.showToastOnMain(message));
    }
  }

  public static void showToastOnActivity(Activity activity,final String message) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            showCustomToast(message, R.drawable.toast_back_bg_shape, PhotoPickManager.INSTANCE.getApplication().getResources().getColor(R.color.white), Toast.LENGTH_SHORT);
    } else {
            // Here the hop to the main thread goes through the given activity, with the short
            // duration.
            activity.runOnUiThread(new Runnable() {

        @Override
        public void run() {
                    showCustomToast(message, R.drawable.toast_back_bg_shape, PhotoPickManager.INSTANCE.getApplication().getResources().getColor(R.color.white), Toast.LENGTH_SHORT);
        }
      });
    }
  }

    private static void showCustomToast(String message, int backgroundRes, int textColor, int duration) {
        View toastView = ViewUtils.INSTANCE.inflateView(R.layout.custom_toast);
        TextView textView = (TextView) toastView.findViewById(R.id.custom_toast_tv);
        textView.setText(message);
        // Cancelling the previous toast first makes a new message replace the old one instead of
        // queuing behind it.
        if (toast != null) {
            toast.cancel();
        }
        // A zero background resource or colour leaves the layout's own value in place.
        if (backgroundRes > 0) {
            toastView.setBackgroundResource(backgroundRes);
        }
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
        // Anchored at the top centre, 45 dp below the edge, converted to pixels for the view's
        // density.
        int yOffset = (int) ViewUtils.INSTANCE.dpToPx(toastView.getContext(), 45.0f);
        toast = new Toast(PhotoPickManager.INSTANCE.getApplication());
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        toast.setDuration(duration);
        toast.setView(toastView);
        toast.show();
    }
}
