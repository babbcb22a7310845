/*
 * A dialog for choosing the canvas ratio between 9:16 and 16:9. onCreate sets the layout and binds
 * the views. updateContent shows a frame and highlights the current ratio, and show sets the
 * report page and attaches the close and confirm handlers. A tap on a ratio option calls the
 * RatioSelectListener with 0 or 1, and a tap on the root dismisses the dialog without calling it.
 */
package com.drarotro.videostudio.ui.editor.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.report.ReportManager;
import com.drarotro.R;

public class SelectBiliDialog extends Dialog {

    @BindView(R.id.layout_9_to_16)
    LinearLayout content01;
    @BindView(R.id.layout_16_to_9)
    LinearLayout content02;
    @BindView(R.id.img_nav_close)
    ImageView navClose;
    @BindView(R.id.btn_sure)
    ImageView btnSure;

    /**
     * Optional. onViewClicked skips the call when it is null.
     */
    private RatioSelectListener listener;


    /**
     * Runs on every show and replaces the earlier listeners. It needs the views that onCreate
     * binds.
     */
    private void bindListeners() {
        navClose.setOnClickListener(v -> onNavCloseClicked(v));
        btnSure.setOnClickListener(v -> onSureClicked(v));
    }

    private void onNavCloseClicked(View v) {
        this.dismiss();
    }

    private void onSureClicked(View v) {
        this.dismiss();
    }

    public interface RatioSelectListener {
        /**
         * 选中的画面比例
         *
         * @param select 0: 9:16，1: 16:9
         */
        void onRatioSelected(int select);
    }

    public SelectBiliDialog(Context context) {
        super(context);
    }

    public void setListener(RatioSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the project's current frame and marks the current canvas ratio: 4 is 9:16, any other
     * value 16:9 (the editor's canvasRatioType).
     */
    public void updateContent(Bitmap frame, int ratioType) {
        // img_9_16 may be absent from the layout, in which case the preview is skipped.
        ImageView preview = findViewById(R.id.img_9_16);
        if (preview != null) {
            preview.setImageBitmap(frame);
        }
        // For example, ratioType 4 selects the 9:16 option, while 0 or 1 select the 16:9 option.
        content01.setSelected(ratioType == 4);
        content02.setSelected(ratioType != 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ratio_dialog_layout);
        // Must follow setContentView so the ids can be found in the dialog's content.
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        super.show();
        ReportManager.setCurrentPageDefault("PANEL_SIZE");
        // Called after super.show, which runs onCreate first, so navClose and btnSure are already
        // bound.
        bindListeners();
    }

    @OnClick({R.id.layout_9_to_16, R.id.layout_16_to_9, R.id.root})
    public void onViewClicked(View view) {
        int index = 0;
        switch (view.getId()) {
            case R.id.layout_9_to_16:
                index = 0;
                break;

            case R.id.layout_16_to_9:
                index = 1;
                break;

            case R.id.root:
                this.dismiss();
                index = 2;
                break;
        }
        // A root tap sets index 2, and the index < 2 check keeps the listener from firing for it.
        if (listener != null && index < 2) {
            listener.onRatioSelected(index);
        }
    }
}
