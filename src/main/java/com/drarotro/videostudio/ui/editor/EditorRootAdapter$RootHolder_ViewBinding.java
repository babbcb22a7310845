/*
 * Wires EditorRootAdapter.RootHolder to its layout: the constructor looks up each view by id in
 * source, checks its type where one is given, and stores it in the matching holder field, and
 * unbind sets those same fields back to null. A lookup fails with an exception naming the field
 * when its id is missing from the layout.
 */
package com.drarotro.videostudio.ui.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.drarotro.videostudio.view.AudioWaveView;
import com.drarotro.videostudio.view.EditorItemRecyclerView;

public class EditorRootAdapter$RootHolder_ViewBinding implements Unbinder {
  private EditorRootAdapter.RootHolder target;

  /**
   * Must run on a view that already holds the inflated item layout, since every id listed is
   * required and a view of the wrong type also fails; the holder's fields are usable only after
   * this returns.
   */
  public EditorRootAdapter$RootHolder_ViewBinding(EditorRootAdapter.RootHolder target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EditorItemRecyclerView.class);
    target.audioWave = Utils.findRequiredViewAsType(source, R.id.audioWave, "field 'audioWave'", AudioWaveView.class);
    target.holderView = Utils.findRequiredView(source, R.id.holder_view, "field 'holderView'");
    target.audioWaveCover = Utils.findRequiredView(source, R.id.audioWave_cover, "field 'audioWaveCover'");
    target.viewRect = Utils.findRequiredView(source, R.id.view_rect, "field 'viewRect'");
    target.layoutAudio = Utils.findRequiredViewAsType(source, R.id.layout_audio, "field 'layoutAudio'", RelativeLayout.class);
    target.img_music_close = Utils.findRequiredViewAsType(source, R.id.img_music_close, "field 'img_music_close'", ImageView.class);
    target.imgSmallSpeakers = Utils.findRequiredViewAsType(source, R.id.img_smallspeakers, "field 'imgSmallSpeakers'", ImageView.class);
    target.txtVolume = Utils.findRequiredViewAsType(source, R.id.txt_volume, "field 'txtVolume'", TextView.class);
    target.layoutSmallSpeakers = Utils.findRequiredView(source, R.id.layout_small_speakers, "field 'layoutSmallSpeakers'");
    target.txtFilterName = Utils.findRequiredViewAsType(source, R.id.txt_filter_name, "field 'txtFilterName'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is dropped before the fields are cleared, so unbind works once and a second call
    // throws instead of clearing again.
    EditorRootAdapter.RootHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.audioWave = null;
    target.holderView = null;
    target.audioWaveCover = null;
    target.viewRect = null;
    target.layoutAudio = null;
    target.img_music_close = null;
    target.imgSmallSpeakers = null;
    target.txtVolume = null;
    target.layoutSmallSpeakers = null;
    target.txtFilterName = null;
  }
}
