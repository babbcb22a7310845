/*
 * BaseView for code that has no screen. Toasts go through the application instance, the loading
 * and network methods do nothing, and showError only reacts to code "1007" by opening login. The
 * constructor ignores its Context.
 */
package com.drarotro.ui.base;

import android.content.Context;

import androidx.annotation.StringRes;

import com.kwai.bigshot.login.LoginActivity;
import com.drarotro.application.VniApplication;
import com.drarotro.http.ExceptionHandle;
import com.drarotro.http.LoadingFlag;
import com.drarotro.utils.ToastUtils;

public class ContextBaseView implements BaseView {
  public ContextBaseView(Context context) {

  }

  @Override
  public LoadingFlag getHttpClient() {
    return null;
  }

  @Override
  public void showToast(String msg) {
      // Uses the application instance, not a screen context, so it works without an Activity.
      ToastUtils.showToast(VniApplication.instance, msg);
  }

  @Override
  public void showToastRes(@StringRes int stringRes) {
    ToastUtils.getInstance().showToast(VniApplication.instance, stringRes);
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
  }

  @Override
  public void showNetworkError() {
  }

  @Override
  public void hideNetworkError() {

  }

  @Override
  public void showError(ExceptionHandle.ResponeThrowable error) {
    String errorCode = error.code;
    // error.code must not be null, because switching on a null String throws NullPointerException.
    switch (errorCode){
      case "1007":
        LoginActivity.launch(VniApplication.instance);
        break;
      default:
        break;
    }
  }

  @Override
  public void requireLogin() {

  }
}
