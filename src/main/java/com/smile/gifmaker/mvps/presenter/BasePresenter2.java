package com.smile.gifmaker.mvps.presenter;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The editor's presenter base: subscriptions added while bound are disposed at unbind.
 */
public class BasePresenter2 extends PresenterV2 {
    private CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        disposables.dispose();
        disposables = new CompositeDisposable();
    }

    public AppCompatActivity getAppCompatActivity() {
        return (AppCompatActivity) getActivity();
    }

    /** The launcher's own caller contexts (the editor's values), handed on to the dialog it opens. */
    public Object[] getEmptyArgs() {
        return getCallerContexts();
    }

    public String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }
}
