/*
 * Fills the three view fields of a VolumeChangeFragment from a root view, and clears them on
 * unbind. The constructor looks up each view by id and type, and throws if one is missing or has
 * the wrong type.
 */
package com.kwai.bigshot.videoeditor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.drarotro.videostudio.view.MusicVolumeBar2;

public final class VolumeChangeFragment_ViewBinding implements Unbinder {
  private VolumeChangeFragment target;

  public VolumeChangeFragment_ViewBinding(VolumeChangeFragment target, View source) {
    this.target = target;

    target.volumeText = Utils.findRequiredViewAsType(source, R.id.txt_music_volume, "field 'volumeText'", TextView.class);
    target.volumeBar = Utils.findRequiredViewAsType(source, R.id.layout_music_volumebar, "field 'volumeBar'", MusicVolumeBar2.class);
    target.volumeConfirm = Utils.findRequiredViewAsType(source, R.id.img_ok_music_volume, "field 'volumeConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    VolumeChangeFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.volumeText = null;
    target.volumeBar = null;
    target.volumeConfirm = null;
  }
}
