/*
 * Connects MusicSimplePopupWindow's ten view fields and its onClick handler to the inflated
 * layout, and releases them on unbind. The constructor looks up each id in the source view and
 * checks its type. Only the more-list icon gets a debouncing click listener that forwards to
 * onClick, and that view is kept so unbind can detach the listener.
 */
package com.drarotro.videostudio.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarotro.R;
import com.drarotro.videostudio.view.MusicVolumeBarLayout;

public class MusicSimplePopupWindow_ViewBinding implements Unbinder {
  private MusicSimplePopupWindow target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewMoreListImg;

  public MusicSimplePopupWindow_ViewBinding(final MusicSimplePopupWindow target, View source) {
    this.target = target;

    // Needed only for the one clickable view, which must be held both as the field and as the
    // listener's owner.
    View view;
    target.popupMusicTime = Utils.findRequiredViewAsType(source, R.id.popup_music_time, "field 'popupMusicTime'", TextView.class);
    target.popupMusicTitle = Utils.findRequiredViewAsType(source, R.id.popup_music_title, "field 'popupMusicTitle'", RelativeLayout.class);
    target.popupSimpleMusicSelectbarTl = Utils.findRequiredViewAsType(source, R.id.popup_simple_music_selectbar_tl, "field 'popupSimpleMusicSelectbarTl'", TabLayout.class);
    // The lookup fails with the given description if the id is missing; castView then checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.popup_simple_music_more_list_img, "field 'popupSimpleMusicMoreListImg' and method 'onClick'");
    target.popupSimpleMusicMoreListImg = Utils.castView(view, R.id.popup_simple_music_more_list_img, "field 'popupSimpleMusicMoreListImg'", ImageView.class);
    viewMoreListImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.popupMusicSimpleRlv = Utils.findRequiredViewAsType(source, R.id.popup_music_simple_rlv, "field 'popupMusicSimpleRlv'", RecyclerView.class);
    target.popupSimpleMusicSimpleRl = Utils.findRequiredViewAsType(source, R.id.popup_simple_music_simple_rl, "field 'popupSimpleMusicSimpleRl'", RelativeLayout.class);
    // The lookup must find the custom MusicVolumeBarLayout type, or binding fails here.
    target.popupSimpleMusicVolumeLayout = Utils.findRequiredViewAsType(source, R.id.popup_simple_music_volume_layout, "field 'popupSimpleMusicVolumeLayout'", MusicVolumeBarLayout.class);
    target.popupSimpleMusicComplete = Utils.findRequiredViewAsType(source, R.id.popup_simple_music_complete, "field 'popupSimpleMusicComplete'", TextView.class);
    target.popupSimpleMusicDetailMenu = Utils.findRequiredViewAsType(source, R.id.popup_simple_music_detail_menu, "field 'popupSimpleMusicDetailMenu'", RelativeLayout.class);
    target.popupSimpleMusicCompleteBtn = Utils.findRequiredViewAsType(source, R.id.popup_simple_music_complete_btn, "field 'popupSimpleMusicCompleteBtn'", LinearLayout.class);
  }

  /**
   * target is cleared first, so a second call throws IllegalStateException; otherwise all ten
   * fields are nulled and the single click listener is detached.
   */
  @Override
  public void unbind() {
    MusicSimplePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popupMusicTime = null;
    target.popupMusicTitle = null;
    target.popupSimpleMusicSelectbarTl = null;
    target.popupSimpleMusicMoreListImg = null;
    target.popupMusicSimpleRlv = null;
    target.popupSimpleMusicSimpleRl = null;
    target.popupSimpleMusicVolumeLayout = null;
    target.popupSimpleMusicComplete = null;
    target.popupSimpleMusicDetailMenu = null;
    target.popupSimpleMusicCompleteBtn = null;

    viewMoreListImg.setOnClickListener(null);
    viewMoreListImg = null;
  }
}
