/*
 * Declares the two sides of a paged list screen. One is a view that renders items and the loading,
 * empty, failure and network-error states. The other is a presenter that loads, pages and retries.
 * MvpListFragment and BaseListPresenter implement these and call each other only through them.
 */
package com.kwai.modules.middleware.fragment.mvp;

import com.kwai.module.data.model.IModel;
import com.kwai.modules.arch.context.ContextProvider;
import com.kwai.modules.arch.mvp.LifecycleBasePresenter;
import com.kwai.modules.arch.mvp.LifecyclePresenterView;
import com.kwai.modules.middleware.activity.BActivity;

import java.util.List;

public interface BaseListContract {
    interface BaseListView extends LifecyclePresenterView {
        void setLoading(boolean loading);

        void showData(List<IModel> list, boolean isPrepend, boolean isUpdate);

        void showEmptyState(boolean popUp);

        void showFailure(boolean show);

        BActivity getHostActivity();

        void showContent();

        void resetLoadingState();

        void showNetworkError();

        boolean hasData();
    }

    interface Presenter extends ContextProvider, LifecycleBasePresenter {

        void load(boolean pullToRefresh);

        void loadMore();

        void retry();

        boolean isLoading();
    }
}
