/*
 * Asks a decorate-channel use case for category data through RxSchedulers' IO-subscribe,
 * main-observe helper and hands each result to the attached view. Failures get only the base
 * observer's default handling.
 */
package com.drarotro.videostudio.fragment.presenter;

import com.kwai.bigshot.model.TextCategoryData;
import com.kwai.bigshot.net.BaseObserver;
import com.kwai.bigshot.videoeditor.decorate.DecorateChannelUseCase;
import com.kwai.module.component.thread.rx.RxSchedulers;
import com.drarotro.http.ExceptionHandle;
import com.drarotro.ui.base.BasePresenter2;
import com.drarotro.videostudio.fragment.view.DecorationChannelView;

public class DecorationChannelPresenter extends BasePresenter2<DecorationChannelView> {
	private DecorateChannelUseCase channelModel;

	public DecorationChannelPresenter(DecorationChannelView view) {
		super(view);
		channelModel = new DecorateChannelUseCase();
	}

	public void loadChannels(int pageId) {
		// The request is built from constant values, so every call asks for the same channel list.
		final DecorateChannelUseCase.RequestValues requset = new DecorateChannelUseCase.RequestValues("action.decorate.channels", 0L, null, null);
		RxSchedulers.subscribeIoObserveMain(channelModel.execute(requset).getObservable()).subscribe(new BaseObserver<TextCategoryData>(getView()) {
			@Override
			public void onNext(TextCategoryData textCategoryData) {
				super.onNext(textCategoryData);
				DecorationChannelPresenter.this.getView().showCategories(textCategoryData);
			}

			@Override
			public void onError(ExceptionHandle.ResponeThrowable throwable) {
				// Beyond the base handling, an error leaves whatever categories the view already
				// shows unchanged.
				super.onError(throwable);
				//不做处理
			}
		});
	}
}
