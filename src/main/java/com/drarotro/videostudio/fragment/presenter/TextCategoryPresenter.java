/*
 * Loads decoration channel categories through DecorateChannelUseCase and hands the result to a
 * TextCategoryView. The request is scoped to the suit currently held in the shared
 * MaterialViewModel, if there is one. Work is subscribed on an IO scheduler and observed on the
 * main thread, where onNext passes the data to the view.
 */
package com.drarotro.videostudio.fragment.presenter;

import com.kwai.bigshot.materialcenter.viewmodel.MaterialViewModel;
import com.kwai.bigshot.model.TextCategoryData;
import com.kwai.bigshot.net.BaseObserver;
import com.kwai.bigshot.videoeditor.decorate.DecorateChannelUseCase;
import com.kwai.module.component.thread.rx.RxSchedulers;
import com.drarotro.http.ExceptionHandle;
import com.drarotro.ui.base.PresenterHolder;
import com.drarotro.videostudio.fragment.view.TextCategoryView;

public class TextCategoryPresenter extends PresenterHolder<TextCategoryView> {

    /**
     * Created in the constructor and reused for every load.
     */
    private DecorateChannelUseCase request;
    private MaterialViewModel viewModel;

    public TextCategoryPresenter(TextCategoryView fragmentView, MaterialViewModel viewModel) {
        super(fragmentView);
        this.request = new DecorateChannelUseCase();
        this.viewModel = viewModel;
    }

    public void loadCategories(int nextpage) {
        String sjid = null;
        String sjname = null;
        // With no current suit, the id and name both stay null and are sent as null in the request
        // values.
        if (viewModel.getCurrentSuitLiveData().getValue() != null) {
            sjid = viewModel.getCurrentSuitLiveData().getValue().getSuitId();
            sjname = viewModel.getCurrentSuitLiveData().getValue().getSuitName();
        }
        // RequestValues carries the action string, a 0L value, and the suit id and name;
        // BaseObserver is given the view so its default handling can act on it.
        RxSchedulers.subscribeIoObserveMain(request.execute(new DecorateChannelUseCase.RequestValues("action.decorate.channels",
                0L, sjid, sjname)).getObservable()).subscribe(new BaseObserver<TextCategoryData>(getView()) {
            @Override
            public void onNext(TextCategoryData data) {
                // super.onNext runs the base observer's handling before the categories are shown.
                super.onNext(data);
                TextCategoryPresenter.this.getView().showTextCategories(data);
            }

            // Errors only go to BaseObserver's handling; showTextCategories is not called on
            // failure.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable t) {
                super.onError(t);
            }
        });
    }
}
