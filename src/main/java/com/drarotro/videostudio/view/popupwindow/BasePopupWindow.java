/*
 * Base PopupWindow that satisfies the BaseView contract with no-op feedback callbacks, so
 * subclasses only override what they need. getHttpClient returns null while requestEnabled is
 * false; otherwise it creates one LoadingFlag on first call and hands the same instance back
 * afterwards.
 */
package com.drarotro.videostudio.view.popupwindow;

import android.widget.PopupWindow;

import com.drarotro.http.LoadingFlag;
import com.drarotro.ui.base.BaseView;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePopupWindow extends PopupWindow implements BaseView {
    /**
     * Not assigned in this class, so getCompositeDisposable returns null until a caller or
     * subclass sets it.
     */
    public CompositeDisposable compositeDisposable;
    private LoadingFlag httpHelper;
    private boolean requestEnabled;

    @Override
    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void requireLogin() {

    }

    @Override
    public LoadingFlag getHttpClient() {
        if (!requestEnabled)
            return null;
        if (httpHelper == null) {
            httpHelper = new LoadingFlag();
        }
        return httpHelper;
    }
}
