/*
 * Connects AudioDecorateView's annotated fields to the views of its inflated layout and wires the
 * icon's click to onViewClicked. The constructor looks up each view by id under source and casts
 * it to the field's type. unbind clears those fields and the click listener, and may run only once
 * per binding.
 */
package com.drarotro.videostudio.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.drarotro.view.siriwaveframe.WaveformView;

public class AudioDecorateView_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
     */
    private AudioDecorateView target;
    private View imgView;

    public AudioDecorateView_ViewBinding(AudioDecorateView target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing under source or the view has the wrong
        // type; the quoted text names the field in that error.
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", TailorMoveButton2.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TailorMoveButton2.class);
        target.layoutBlockBg = Utils.findRequiredViewAsType(source, R.id.layout_block_bg, "field 'layoutBlockBg'", LinearLayout.class);
        target.layoutBlock02Bg = Utils.findRequiredView(source, R.id.layout_block_02_bg, "field 'layoutBlock02Bg'");
        target.audiorecordwave = Utils.findRequiredViewAsType(source, R.id.audiorecordwave, "field 'audiorecordwave'", AudioRecordWave.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.viewBlockContent = Utils.findRequiredViewAsType(source, R.id.view_block_content, "field 'viewBlockContent'", RelativeLayout.class);
        target.layoutBlock02 = Utils.findRequiredViewAsType(source, R.id.layout_block_02, "field 'layoutBlock02'", RelativeLayout.class);
        target.layoutBlock = Utils.findRequiredViewAsType(source, R.id.layout_block, "field 'layoutBlock'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
        target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
        // Kept so that unbind can detach the click listener.
        imgView = view;
        // The debouncing listener drops repeated clicks that arrive before the main thread has
        // moved on from the first, so one tap burst calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
        target.waveformView = Utils.findRequiredViewAsType(source, R.id.waveform_view, "field 'waveformView'", WaveformView.class);
    }

    @Override
    public void unbind() {
        AudioDecorateView target = this.target;
        // A second unbind fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLeft = null;
        target.btnRight = null;
        target.layoutBlockBg = null;
        target.layoutBlock02Bg = null;
        target.audiorecordwave = null;
        target.txtTitle = null;
        target.viewBlockContent = null;
        target.layoutBlock02 = null;
        target.layoutBlock = null;
        target.img = null;
        target.viewCover = null;
        target.layoutContent = null;
        target.waveformView = null;

        imgView.setOnClickListener(null);
        imgView = null;
    }
}
