/*
 * Binds an ExportSettingPresenter to its view tree. The top layout goes into layoutTop, and taps
 * on the publish icon call onExportClicked(v); unbind reverses this once.
 */
package com.kwai.bigshot.videoeditor.export;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public final class ExportSettingPresenter_ViewBinding implements Unbinder {
    private ExportSettingPresenter target;

    private View viewPublish;

    public ExportSettingPresenter_ViewBinding(final ExportSettingPresenter target, View source) {
        this.target = target;

        View view;
        // Stored as a plain View, so no check is made beyond the view being present.
        target.layoutTop = Utils.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
        view = Utils.findRequiredView(source, R.id.img_publish, "method 'onExportClicked'");
        viewPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExportClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExportSettingPresenter target = this.target;
        // Repeating unbind throws, since target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTop = null;

        viewPublish.setOnClickListener(null);
        viewPublish = null;
    }
}
