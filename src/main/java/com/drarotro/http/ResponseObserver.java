/*
 * Base observer for HttpManager.request that ties a call to a BaseView. It registers the
 * subscription with the view's CompositeDisposable, drives the view's LoadingFlag, and turns
 * errors into toasts, login prompts or showError. onError always ends in onComplete, which hides
 * loading and drops the view reference so later callbacks make no UI calls.
 */
package com.drarotro.http;

import com.drarotro.R;
import com.drarotro.application.VniApplication;
import com.drarotro.bean.RespBean;
import com.drarotro.ui.base.BaseView;
import com.drarotro.utils.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class ResponseObserver<T extends RespBean> implements Observer<T> {

    private CompositeDisposable disposables;
    private BaseView view;
    private LoadingFlag loadingState;

    /**
     * view must not be null, since it is dereferenced here before any null check.
     */
    public ResponseObserver(BaseView view) {
        this.view = view;
        this.disposables = view.getCompositeDisposable();
        this.loadingState = view.getHttpClient();
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (disposables != null) {
            disposables.add(d);
        }
        if (loadingState != null) {
            loadingState.startLoading();
        }
        // With no network, the subscription is disposed at once and loading is stopped, so the
        // call is abandoned.
        if(!NetworkUtils.isNetworkAvailable(VniApplication.instance)) {
            if(view != null) {
                view.showNetworkError();
            }

            if (!d.isDisposed()) {
                d.dispose();
                if (loadingState != null) {
                    loadingState.stopLoading();
                }
            }
        }
    }

    @Override
    public void onComplete() {
        if (view != null)
            view.hideLoading();

        view = null;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (loadingState != null) {
            loadingState.stopLoading();
        }
        if (e instanceof ExceptionHandle.ResponeThrowable) {
            onError((ExceptionHandle.ResponeThrowable) e);
        } else {
            // Unwrapped errors get code 1000, so the typed overload is always given a
            // ResponeThrowable.
            onError(new ExceptionHandle.ResponeThrowable(e, "1000"));
        }
        onComplete();
    }

    public void onError(ExceptionHandle.ResponeThrowable e) {
        // 401 shows a toast and calls requireLogin, then reaches showError with no second toast.
        // 400 shows a toast and returns without showError. 412 only reaches showError, and any
        // other code shows a toast and then calls showError.
        if ("401".equals(e.code)) {
            if (view != null) {
                view.showToast(e.message);
                view.requireLogin();
            }
        }
        if (view != null) {
            // getMessage() is Throwable's message, the wrapped cause's toString(), not the message
            // field; a 400 whose cause mentions NIM shows nim_error instead.
            if (e.getMessage().contains("NIM") && "400".equals(e.code)) {
                view.showToastRes(R.string.nim_error);
                return;
            } else if ("400".equals(e.code)) {
                view.showToast(e.message);
                return;
            } else if ("401".equals(e.code) || "412".equals(e.code)) {
                // no toast for 401 and 412
            } else {
                view.showToast(e.message);
            }

            view.showError(e);
        }
    }

    @Override
    public void onNext(T t) {
        if (loadingState != null) {
            loadingState.stopLoading();
        }
        if (view != null) {
            view.hideNetworkError();
        }
    }

}
