/*
 * Asks MusicUseCase for music channels, channel feeds or an availability check, each identified by
 * an action string, and forwards every result to the MusicListView. Each request is subscribed
 * through RxSchedulers.subscribeIoObserveMain with a BaseObserver built around the view, whose own
 * onNext and onError run before the overrides here. Only the availability check adds its own error
 * handling, asking the view to refresh its list.
 */
package com.drarotro.videostudio.view.music;

import com.kwai.bigshot.material.db.entity.MaterialEntityType;
import com.kwai.bigshot.net.BaseObserver;
import com.kwai.bigshot.videoeditor.music.MusicUseCase;
import com.kwai.module.component.thread.rx.RxSchedulers;
import com.drarotro.http.ExceptionHandle;
import com.drarotro.ui.base.PresenterHolder;
import com.drarotro.videostudio.bean.MusicList;
import com.drarotro.videostudio.bean.MusicTypeList;
import com.drarotro.videostudio.view.view.MusicListView;

import java.util.ArrayList;

public class MusicPresenter extends PresenterHolder<MusicListView> {

    /**
     * One use case instance serves every request from this presenter.
     */
    private MusicUseCase musicRequester = new MusicUseCase();

    public MusicPresenter(MusicListView mView) {
        super(mView);
    }

    /**
     * 加载音乐标签
     */
    public void loadMusicChannels(int type, String fold, String key, MaterialEntityType materialType) {
        // The type goes into the request's numeric id slot, with list type 0 and no id list; the
        // result is taken through getChannelsResult().
        RxSchedulers.subscribeIoObserveMain(musicRequester.execute(new MusicUseCase.MusicRequestValues("action.music.channels", type, 0,
                null, fold, key, materialType)).getChannelsResult()).subscribe(new BaseObserver<MusicTypeList>(getView()) {
            @Override
            public void onNext(MusicTypeList musicTypes) {
                super.onNext(musicTypes);
                MusicPresenter.this.getView().showMusicTypes(musicTypes);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable type) {
                super.onError(type);
            }
        });
    }

    /**
     * 加载音乐列表
     */
    public void loadMusicFeeds(final int index, final long channelId, final int listType, String fold, String key, MaterialEntityType materialType) {
        // The channel id fills the numeric id slot and listType fills the slot the channel request
        // leaves at 0.
        RxSchedulers.subscribeIoObserveMain(musicRequester.execute(new MusicUseCase.MusicRequestValues("action.music.feeds", channelId, listType,
                null, fold, key, materialType)).getFeedsResult()).subscribe(new BaseObserver<MusicList>(getView()) {

            @Override
            public void onNext(MusicList musicList) {
                super.onNext(musicList);
                // The index and channelId are echoed back with the result, so the view can tell
                // which request a feed answers. Exceptions thrown by the view are printed and
                // ignored.
                try {
                    MusicPresenter.this.getView().showMusicAt(index, channelId, musicList, listType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable type) {
                super.onError(type);
            }
        });
    }

    /**
     * The same number serves as the channel type and as the material selector: 0 loads MUSIC
     * channels and any other value loads AUDIO_EFFECT, so 1 calls loadMusicChannels(1, fold, key,
     * AUDIO_EFFECT).
     */
    public void loadDefaultMusicChannels(int defaultChannelId, String fold, String key) {
        loadMusicChannels(defaultChannelId, fold, key, defaultChannelId == 0 ? MaterialEntityType.MUSIC : MaterialEntityType.AUDIO_EFFECT);
    }

    public void checkMusicAvailability(ArrayList<Long> musicIds) {
        // The id list is the payload; the id slot is 0, folder and key are null, and the material
        // type is always MUSIC.
        RxSchedulers.subscribeIoObserveMain(musicRequester.execute(new MusicUseCase.MusicRequestValues("action.music.check", 0L, 0,
                musicIds, null, null, MaterialEntityType.MUSIC)).getCheckResult()).subscribe(new BaseObserver<MusicList>(getView()) {

            @Override
            public void onNext(MusicList musicModels) {
                super.onNext(musicModels);
                MusicPresenter.this.getView().showMusicList(musicModels);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable type) {
                super.onError(type);
                // On failure the view is asked to refresh its list instead of receiving results,
                // and any exception from that call is printed.
                try {
                    MusicPresenter.this.getView().refreshList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
