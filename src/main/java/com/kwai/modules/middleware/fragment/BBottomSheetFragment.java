package com.kwai.modules.middleware.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwai.modules.middleware.annotation.LayoutId;

/**
 * BottomSheet对话框的基础类，可以通过LayoutId注解来指定布局
 */
public class BBottomSheetFragment extends AsyncLoadBottomSheetFragment {

    @Override
    protected int getLayoutId() {
        return getLayoutIdFromAnnotation();
    }

    protected final int getLayoutIdFromAnnotation() {
        // Looked up on the runtime class. With no annotation the id is 0, which skips inflation in
        // onCreateView.
        LayoutId annotation = getClass().getAnnotation(LayoutId.class);
        int result = 0;
        if (annotation != null) {
            result = annotation.value();
        }
        return result;
    }

    /**
     * 这里处理系统返回键
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces any key listener already on the dialog. It fires for both key down and key up,
        // so onBackPressed is only run on key up.
        getDialog().setOnKeyListener((DialogInterface dialog, int keyCode, KeyEvent event) -> {
            // 4 为返回键
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                return onBackPressed(true);
            }
            return false;
        });
    }

    /**
     * Return true to consume the back key. The default false leaves it to the dialog.
     */
    public boolean onBackPressed(boolean isFromSystem) {
        return false;
    }
}
