/*
 * Binds an ExportVideoFragment to its layout. Five required views are stored, typed, in the
 * fragment's fields. Three icons, save close, save back and a second save close, all send taps to
 * the one handler onViewClicked(v), which receives the tapped view so it can tell them apart.
 * unbind clears the fields, detaches all three listeners, and can run only once.
 */
package com.kwai.bigshot.videoeditor.export;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.drarotro.view.RoundProgressBar;

public final class ExportVideoFragment_ViewBinding implements Unbinder {
    private ExportVideoFragment target;

    /**
     * Each clickable view is kept so unbind can later detach its listener.
     */
    private View viewSaveClose;

    private View viewSaveBack;

    private View viewSaveClose2;

    public ExportVideoFragment_ViewBinding(final ExportVideoFragment target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: a missing id or a wrong view type throws here, before the
        // listeners below are attached.
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RoundProgressBar.class);
        target.layoutExport = Utils.findRequiredViewAsType(source, R.id.layout_export, "field 'layoutExport'", RelativeLayout.class);
        target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'imgThumb'", ImageView.class);
        target.saveAlbumToastTextView = Utils.findRequiredViewAsType(source, R.id.save_album_toast_text_view, "field 'saveAlbumToastTextView'", TextView.class);
        target.layoutSave = Utils.findRequiredViewAsType(source, R.id.layout_save, "field 'layoutSave'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_save_close, "method 'onViewClicked'");
        viewSaveClose = view;
        // Debouncing drops a tap that arrives before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_save_back, "method 'onViewClicked'");
        viewSaveBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_save_close2, "method 'onViewClicked'");
        viewSaveClose2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExportVideoFragment target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressbar = null;
        target.layoutExport = null;
        target.imgThumb = null;
        target.saveAlbumToastTextView = null;
        target.layoutSave = null;

        // The listeners are removed so the views no longer call into the fragment after unbind.
        viewSaveClose.setOnClickListener(null);
        viewSaveClose = null;
        viewSaveBack.setOnClickListener(null);
        viewSaveBack = null;
        viewSaveClose2.setOnClickListener(null);
        viewSaveClose2 = null;
    }
}
