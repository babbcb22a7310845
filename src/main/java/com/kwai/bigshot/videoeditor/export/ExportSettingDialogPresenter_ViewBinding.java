/*
 * Connects an ExportSettingDialogPresenter to its view tree. The constructor finds five required
 * views by id and stores them, typed, in the presenter's fields, then routes taps on the confirm
 * button to export(v) and taps on the close icon to close(). unbind undoes both steps and may run
 * only once per binding.
 */
package com.kwai.bigshot.videoeditor.export;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.drarotro.videostudio.ui.editor.view.ExportSettingBar;

public final class ExportSettingDialogPresenter_ViewBinding implements Unbinder {
    private ExportSettingDialogPresenter target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners after it has
     * cleared the presenter's fields.
     */
    private View viewExportConfirm;

    private View viewClose;

    public ExportSettingDialogPresenter_ViewBinding(final ExportSettingDialogPresenter target,
            View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type; the quoted text names the field in that error.
        target.mPercentIntroduce = Utils.findRequiredViewAsType(source, R.id.export_resolution_introduce, "field 'mPercentIntroduce'", TextView.class);
        target.mRateIntroduce = Utils.findRequiredViewAsType(source, R.id.export_frame_rate_introduce, "field 'mRateIntroduce'", TextView.class);
        target.mResolutionBar = Utils.findRequiredViewAsType(source, R.id.export_resolution_seekbar, "field 'mResolutionBar'", ExportSettingBar.class);
        target.mFrameRateBar = Utils.findRequiredViewAsType(source, R.id.export_frame_rate_seekBar, "field 'mFrameRateBar'", ExportSettingBar.class);
        target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_export_size, "field 'mTvFileSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_export_confirm, "method 'export'");
        viewExportConfirm = view;
        // Debouncing ignores a second tap that arrives before the first has been handled, so a
        // quick double press calls export once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.export(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "method 'close'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        ExportSettingDialogPresenter target = this.target;
        // A second unbind finds target already null and throws, rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPercentIntroduce = null;
        target.mRateIntroduce = null;
        target.mResolutionBar = null;
        target.mFrameRateBar = null;
        target.mTvFileSize = null;

        viewExportConfirm.setOnClickListener(null);
        viewExportConfirm = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
