/*
 * Extends BaseView with the calls a music screen receives: category list, track list, a list
 * refresh, and one track shown with its play status.
 */
package com.drarotro.videostudio.view.view;

import com.drarotro.ui.base.BaseView;
import com.drarotro.videostudio.bean.MusicList;
import com.drarotro.videostudio.bean.MusicTypeList;

public interface MusicListView extends BaseView {
    void showMusicTypes(MusicTypeList musicTypeList);

    void showMusicList(MusicList musicList);

    void refreshList();

    void showMusicAt(int musicPosition, long id, MusicList musicList, int playStatus);
}
