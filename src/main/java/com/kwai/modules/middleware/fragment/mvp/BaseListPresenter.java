/*
 * Base presenter for a paged list that holds the list view, a shared loading flag and the view's
 * CompositeDisposable. subscribe goes through subscribe2 to load(true), which subclasses
 * implement. Their requests report back through ListObserver, which clears the flag and the
 * spinner and then picks how to show a failure. unsubscribe disposes the view's container, which
 * ends every subscription added there.
 */
package com.kwai.modules.middleware.fragment.mvp;

import android.content.Context;

import com.kwai.common.util.Preconditions2;
import com.kwai.module.data.model.IModel;
import com.kwai.modules.arch.mvp.BasePresenter;
import com.kwai.modules.middleware.activity.BActivity;

import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseListPresenter extends BasePresenter implements BaseListContract.Presenter {
    private BaseListContract.BaseListView view;
    /**
     * isLoading reads this flag, and MvpListFragment checks it before asking for more on scroll;
     * here only ListObserver clears it, so setting it true when a request starts is left to load
     * or loadMore.
     */
    protected final AtomicBoolean loading = new AtomicBoolean();
    protected io.reactivex.disposables.CompositeDisposable disposable;

    public BaseListPresenter(BaseListContract.BaseListView view) {
        this.view = Preconditions2.checkNotNull(view);
        // The container is taken from the view rather than created, so the view and the presenter
        // share one container.
        this.disposable = view.getDisposables();
    }

    public BaseListContract.BaseListView hideKeyboard() {
        return view;
    }

    /** The list view this presenter drives (hideKeyboard returns the same). */
    public BaseListContract.BaseListView getListView() {
        return view;
    }

    /** The view's disposable container that subscriptions are added to. */
    protected io.reactivex.disposables.CompositeDisposable getCompositeDisposable() {
        return disposable;
    }

    @Override
    public void loadMore() {
    }

    @Override
    public void retry() {
        view.resetLoadingState();
    }

    @Override
    public boolean isLoading() {
        return this.loading.get();
    }

    public BActivity getHostActivity() {
        return this.view.getHostActivity();
    }

    @Override
    public Context getContext2() {
        return this.view.getContext2();
    }

    protected boolean hasData() {
        return this.view.hasData();
    }

    protected void setLoading2(boolean loading) {
        this.view.setLoading(loading);
    }

    protected void showData(List<IModel> list, boolean isPrepend, boolean isUpdate) {
        this.view.showData(list, isPrepend, isUpdate);
    }

    protected void showEmptyState(boolean popUp) {
        this.view.showEmptyState(popUp);
    }

    protected void showFailure(boolean show) {
        this.view.showFailure(show);
    }

    protected void showNetworkError() {
        this.view.showNetworkError();
    }

    @Override
    public void subscribe() {
        subscribe2();
    }

    public void subscribe2() {
        load(true);
    }

    @Override
    public void unsubscribe() {
        // Disposing the shared container also cancels the view's own subscriptions; under RxJava's
        // rules, anything added to it afterwards is disposed at once.
        this.disposable.dispose();
    }

    public abstract class ListObserver<T> extends DisposableObserver<T> {

        protected ListObserver() {
        }

        @Override
        public void onError(Throwable e) {
            BaseListPresenter.this.loading.set(false);
            BaseListPresenter.this.setLoading2(false);
            if (!BaseListPresenter.this.hasData()) {
                BaseListPresenter.this.showFailure(true);
            } else {
                BaseListPresenter.this.showNetworkError();
            }
        }

        @Override
        public void onComplete() {
            BaseListPresenter.this.loading.set(false);
            BaseListPresenter.this.setLoading2(false);
        }
    }
}
