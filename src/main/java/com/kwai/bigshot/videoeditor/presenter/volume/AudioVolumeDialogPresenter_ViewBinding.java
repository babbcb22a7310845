/*
 * Fills the volume dialog presenter's four view fields from the dialog layout on construction, and
 * nulls them on unbind. These are the seek bar for the level, the confirm image, the level text
 * and the apply-all label. Each id must be present with the listed widget class, or construction
 * fails.
 */
package com.kwai.bigshot.videoeditor.presenter.volume;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

/**
 * Wires the volume dialog's views into the presenter's @BindView fields and clears them again (the
 * binding ButterKnife generates for it; the first commit lacks it).
 */
public final class AudioVolumeDialogPresenter_ViewBinding implements Unbinder {
    private AudioVolumeDialogPresenter target;

    public AudioVolumeDialogPresenter_ViewBinding(AudioVolumeDialogPresenter target, View source) {
        this.target = target;
        target.volumeBar = Utils.findRequiredViewAsType(source, R.id.layout_music_volumebar, "field 'volumeBar'", SeekBar.class);
        target.volumeConfirm = Utils.findRequiredViewAsType(source, R.id.img_ok_music_volume, "field 'volumeConfirm'", ImageView.class);
        target.volumeText = Utils.findRequiredViewAsType(source, R.id.txt_music_volume, "field 'volumeText'", TextView.class);
        target.applyAll = Utils.findRequiredViewAsType(source, R.id.apply_all, "field 'applyAll'", TextView.class);
    }

    @Override
    public void unbind() {
        AudioVolumeDialogPresenter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated unbind hits the check above and
        // throws instead of writing into the presenter again.
        this.target = null;
        target.volumeBar = null;
        target.volumeConfirm = null;
        target.volumeText = null;
        target.applyAll = null;
    }
}
