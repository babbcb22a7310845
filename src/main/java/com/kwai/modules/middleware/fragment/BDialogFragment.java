/*
 * Dialog base that takes its layout id from a LayoutId annotation on the runtime class and sends
 * the system back key to an overridable onBackPressed hook.
 */
package com.kwai.modules.middleware.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwai.modules.middleware.annotation.LayoutId;

public class BDialogFragment extends AsyncLoadDialogFragment {
    @Override
    protected int getLayoutId() {
        return getLayoutIdFromAnnotation();
    }

    /**
     * Without the annotation the id is 0, which the base class treats as no layout to inflate.
     */
    protected final int getLayoutIdFromAnnotation() {
        LayoutId annotation = getClass().getAnnotation(LayoutId.class);
        int result = 0;
        if (annotation != null) {
            result = annotation.value();
        }
        return result;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces any existing key listener on the dialog. Both key down and key up reach it; only
        // key up calls onBackPressed.
        getDialog().setOnKeyListener((DialogInterface dialog, int keyCode, KeyEvent event) -> {
            // 4 为返回键
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                // A true result marks the key as consumed, so the dialog does not do its own back
                // handling.
                return onBackPressed(true);
            }
            return false;
        });
    }

    /**
     * The default false leaves back to the dialog's normal handling.
     */
    public boolean onBackPressed(boolean isFromSystem) {
        return false;
    }
}
