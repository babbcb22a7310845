/*
 * Base RxJava observer for network calls that binds each subscription to a view. It adds the
 * disposable to the view's CompositeDisposable, drives a loading indicator, and aborts at once
 * when no network is available. Every error becomes a ResponeThrowable and is routed to toasts, a
 * login prompt or the view's error display. onError ends by calling onComplete, which hides
 * loading and drops the view reference, so after either terminal event the observer no longer
 * touches the view.
 */
package com.kwai.bigshot.net;

import com.kwai.module.data.model.BModel;
import com.drarotro.R;
import com.drarotro.application.VniApplication;
import com.drarotro.http.ExceptionHandle;
import com.drarotro.http.LoadingFlag;
import com.drarotro.ui.base.BaseView;
import com.drarotro.utils.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T extends BModel> implements Observer<T> {
    private CompositeDisposable compositeDisposable;
    private LoadingFlag progressHandler;

    private BaseView baseView;


    /**
     * baseView must be non-null here, because the disposable container and loading flag are read
     * from it straight away.
     */
    public BaseObserver(BaseView baseView) {
        this.baseView = baseView;
        this.compositeDisposable = baseView.getCompositeDisposable();
        this.progressHandler = baseView.getHttpClient();
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (compositeDisposable != null) {
            compositeDisposable.add(d);
        }
        if (progressHandler != null) {
            progressHandler.startLoading();
        }
        // When offline, the subscription is disposed right after it is added, so no result from
        // this request reaches the view.
        if (!NetworkUtils.isNetworkAvailable(VniApplication.appContext)) {
            if (baseView != null) {
                baseView.showNetworkError();
            }
            if (!d.isDisposed()) {
                d.dispose();
                if (progressHandler != null) {
                    progressHandler.stopLoading();
                }
            }
        }
    }

    @Override
    public void onComplete() {
        if (baseView != null) {
            baseView.hideLoading();
        }
        baseView = null;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (progressHandler != null) {
            progressHandler.stopLoading();
        }
        // Throwables of any other type are wrapped with "1000", so the routing method always
        // receives a ResponeThrowable.
        if (e instanceof ExceptionHandle.ResponeThrowable) {
            onError((ExceptionHandle.ResponeThrowable) e);
        } else {
            onError(new ExceptionHandle.ResponeThrowable(e, "1000"));
        }
        onComplete();
    }

    /**
     * Routing by code: "401" shows a toast, asks for login, then shows the error without a second
     * toast. "400" shows a toast, or the string resource when the message contains "NIM", and
     * returns without showError. "412" only shows the error. Any other code, e.g. "500", shows a
     * toast and then the error.
     */
    public void onError(ExceptionHandle.ResponeThrowable e) {
        if ("401".equals(e.code)) {
            if (baseView != null) {
                baseView.showToast(e.message);
                baseView.requireLogin();
            }
        }
        if (baseView != null) {
            if (e.getMessage().contains("NIM") && "400".equals(e.code)) {
                baseView.showToastRes(R.string.nim_error);
                return;
            }
            if ("400".equals(e.code)) {
                baseView.showToast(e.message);
                return;
            }
            if (!"401".equals(e.code) && !"412".equals(e.code)) {
                baseView.showToast(e.message);
            }
            baseView.showError(e);
        }

    }

    @Override
    public void onNext(T s) {
        if (progressHandler != null) {
            progressHandler.stopLoading();
        }
        if (baseView != null) {
            baseView.hideNetworkError();
        }
    }

}
