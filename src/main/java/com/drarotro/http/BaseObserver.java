/*
 * Binds each request to a BaseView: it adds the subscription to the view's CompositeDisposable,
 * starts and stops the loading flag, and cancels the request on subscribe when no network is
 * available. Errors become ExceptionHandle.ResponeThrowable and, by response code, a toast, a
 * login prompt or showError.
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

/**
 * T 继承RespBean类
 *
 **/
public abstract class BaseObserver<T extends RespBean> implements Observer<T> {
    private BaseView view;
    private CompositeDisposable compositeDisposable;
    private LoadingFlag loadingState;

    public BaseObserver(BaseView mView) {
        view = mView;
        compositeDisposable = view.getCompositeDisposable();
        loadingState = view.getHttpClient();

    }

    /**
     * Adding the disposable first lets the view cancel the request; when offline it is disposed at
     * once, and loading stops only if this call did the disposing.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }
        if (loadingState != null) {
            loadingState.startLoading();
        }
        if (!NetworkUtils.isNetworkAvailable(VniApplication.appContext)) {
            if (view != null) {
                view.showNetworkError();
            }
            if (!disposable.isDisposed()) {
                disposable.dispose();
                if (loadingState != null) {
                    loadingState.stopLoading();
                }
            }
        }

    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.hideLoading();
        }
        view = null;
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        if (loadingState != null) {
            loadingState.stopLoading();
        }
        if (throwable instanceof ExceptionHandle.ResponeThrowable) {
            onError((ExceptionHandle.ResponeThrowable) throwable);
        } else {
            // Errors not from ExceptionHandle get code 1000, so they reach a toast and showError.
            onError(new ExceptionHandle.ResponeThrowable(throwable, "1000"));
        }
        // Errors also end in onComplete, which hides loading and clears the view, so later
        // callbacks skip every view call.
        onComplete();
    }

    public void onError(ExceptionHandle.ResponeThrowable e) {
        // A 401 prompts login and continues: it gets no second toast but still reaches showError.
        if ("401".equals(e.code)) {
            if (view != null) {
                view.showToast(e.message);
                view.requireLogin();
            }

        }
        if (view != null) {
            // A 400 returns early without showError; with NIM in the message a string resource
            // replaces the server text.
            if (e.getMessage().contains("NIM") && "400".equals(e.code)) {
                view.showToastRes(R.string.nim_error);
                return;
            }
            if ("400".equals(e.code)) {
                view.showToast(e.message);
                return;
            }
            // 401 has already been shown above, 412 is not shown
            if (!"401".equals(e.code) && !"412".equals(e.code)) {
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
