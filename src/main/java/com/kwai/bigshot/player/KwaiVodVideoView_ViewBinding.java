/*
 * Binds four child views of a player layout to fields of a KwaiVodVideoView and clears them again
 * on unbind. The constructor looks up each id in source and casts the view to the field's type.
 */
package com.kwai.bigshot.player;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.drarotro.R;
import com.drarotro.view.VniView;

public final class KwaiVodVideoView_ViewBinding implements Unbinder {
  private KwaiVodVideoView target;

  public KwaiVodVideoView_ViewBinding(KwaiVodVideoView target, View source) {
    this.target = target;

    target.mPlayerTextureView = Utils.findRequiredViewAsType(source, R.id.player_texture_view, "field 'mPlayerTextureView'", KwaiVodTextureView.class);
    target.mCoverRiv = Utils.findRequiredViewAsType(source, R.id.video_cover_riv, "field 'mCoverRiv'", RecyclingImageView.class);
    target.mPlayIv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'mPlayIv'", ImageView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", VniView.class);
  }

  @Override
  public void unbind() {
    KwaiVodVideoView target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerTextureView = null;
    target.mCoverRiv = null;
    target.mPlayIv = null;
    target.mLoadingView = null;
  }
}
