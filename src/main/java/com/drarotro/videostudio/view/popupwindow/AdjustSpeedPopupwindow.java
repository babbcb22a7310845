/*
 * A popup whose hide image dismisses it; its three BasePopupWindow overrides do nothing.
 * AdjustSpeedPopupwindow_ViewBinding connects the image click to onClick.
 */
package com.drarotro.videostudio.view.popupwindow;

import android.view.View;

import butterknife.OnClick;

import com.drarotro.R;
import com.drarotro.http.ExceptionHandle;

public class AdjustSpeedPopupwindow extends BasePopupWindow {
    @OnClick(R.id.img_hide)
    void onClick(View view) {
        if (view.getId() == R.id.img_hide) {
            dismiss();
        }
    }

    @Override
    public void hideNetworkError() {

    }

    @Override
    public void showToastRes(int showToastRes) {

    }

    @Override
    public void showError(ExceptionHandle.ResponeThrowable e) {

    }
}
