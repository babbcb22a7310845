package com.kwai.modules.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * The Toast that ToastNotifier fills with its own view.
 */
public class CustomToast extends Toast {
    public CustomToast(Context context) {
        super(context);
    }
}
