package com.drarotro.utils;

import android.content.Context;
import android.widget.Toast;

import com.drarotro.utils.context.AppContext;

/**
 * Short toasts. The static calls take the caller's context; the instance calls fall back to the
 * application context where they are given none.
 */
public class ToastUtils {

    private static final ToastUtils INSTANCE = new ToastUtils();

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showToast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void show(String msg) {
        showToast(AppContext.get(), msg);
    }

    public void showToast(String msg) {
        showToast(AppContext.get(), msg);
    }

    public void show(Context context, int resId) {
        showToast(context, resId);
    }

    public void showToast(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getString(resId));
        }
    }
}
