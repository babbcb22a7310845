/*
 * Contract that presenters use to drive a screen: toasts, loading, network error display, error
 * handling and login prompts. Both default methods return null for implementers without an HTTP
 * client or disposables.
 */
package com.drarotro.ui.base;

import androidx.annotation.StringRes;

import com.drarotro.http.ExceptionHandle;
import com.drarotro.http.LoadingFlag;

public interface BaseView {
  default LoadingFlag getHttpClient() {
    return null;
  }

  void showToast(String msg);
  void showToastRes(@StringRes int stringRes);
  void showLoading();
  void hideLoading();
  void showNetworkError();
  void hideNetworkError();
  void showError(ExceptionHandle.ResponeThrowable error);
  void requireLogin();

  default io.reactivex.disposables.CompositeDisposable getCompositeDisposable() {
    return null;
  }
}
