/*
 * Holds a music popup's views in bound fields and dismisses the popup when its more-list icon is
 * tapped. It extends BasePopupWindow and gives empty bodies to that type's toast, error and
 * network-error callbacks, so those calls have no effect in this popup.
 */
package com.drarotro.videostudio.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.drarotro.R;
import com.drarotro.http.ExceptionHandle;
import com.drarotro.videostudio.view.MusicVolumeBarLayout;

public class MusicSimplePopupWindow extends BasePopupWindow {

    @BindView(R.id.popup_music_time)
    TextView popupMusicTime;
    @BindView(R.id.popup_music_title)
    RelativeLayout popupMusicTitle;
    @BindView(R.id.popup_simple_music_selectbar_tl)
    TabLayout popupSimpleMusicSelectbarTl;
    @BindView(R.id.popup_simple_music_more_list_img)
    ImageView popupSimpleMusicMoreListImg;
    @BindView(R.id.popup_music_simple_rlv)
    RecyclerView popupMusicSimpleRlv;
    @BindView(R.id.popup_simple_music_simple_rl)
    RelativeLayout popupSimpleMusicSimpleRl;
    @BindView(R.id.popup_simple_music_volume_layout)
    MusicVolumeBarLayout popupSimpleMusicVolumeLayout;
    @BindView(R.id.popup_simple_music_complete)
    TextView popupSimpleMusicComplete;
    @BindView(R.id.popup_simple_music_detail_menu)
    RelativeLayout popupSimpleMusicDetailMenu;
    @BindView(R.id.popup_simple_music_complete_btn)
    LinearLayout popupSimpleMusicCompleteBtn;

    /**
     * Only the more-list icon is bound to this handler, so its single case is the only path taken.
     */
    @OnClick(R.id.popup_simple_music_more_list_img)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_simple_music_more_list_img:
                dismiss();
        }
    }

    @Override
    public void showToastRes(int resourceId) {

    }

    @Override
    public void showError(ExceptionHandle.ResponeThrowable throwable) {

    }

    @Override
    public void hideNetworkError() {

    }


}
