/*
 * Shows each message in a new centered toast built from a custom layout, cancelling the toast
 * shown before so only the latest stays on screen.
 */
package com.kwai.modules.toast;

import android.annotation.SuppressLint;
import android.app.Application;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.kwai.common.util.AppUtils2;
import com.kwai.modules.middleware.ResourceIds;

public class ToastNotifier implements Notifier {

    private Toast toast;

    @Override
    public void show(String message, int duration) {
        Toast t = createToast();

        t.setText(message);
        // Replaces the LENGTH_SHORT default set in createToast with the caller's duration.
        t.setDuration(duration);
        t.show();
    }

    //取消上一个Toast并创建新的Toast
    @SuppressLint("ShowToast")
    private Toast createToast() {
        // The previous toast is cancelled before the field is replaced; after that it can no
        // longer be reached.
        if (toast != null) {
            toast.cancel();
        }

        Application context = AppUtils2.getApplication();

        View contentView = LayoutInflater.from(context)
                .inflate(ResourceIds.LayoutIds.transient_notification, null);

        toast = new CustomToast(context);
        toast.setView(contentView);     //将自定义View设置进Toast里
        toast.setGravity(Gravity.CENTER, 0, 0); //居中
        toast.setDuration(Toast.LENGTH_SHORT);

        return toast;
    }
}
