/*
 * Attaches twelve views of the colour-adjust dialog layout to fields of an
 * AdjustColorDialogPresenter and later detaches them. The constructor resolves each view by
 * resource id, casting most of them to a widget class. It keeps the presenter so that unbind can
 * clear exactly the same fields. The stored presenter also serves as the marker of a live binding,
 * so unbind works once per binding.
 */
package com.kwai.bigshot.videoeditor.presenter.adjustColor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

public final class AdjustColorDialogPresenter_ViewBinding implements Unbinder {
    /**
     * Presenter whose fields were filled; it becomes null after unbind, which is how a repeated
     * unbind is caught.
     */
    private AdjustColorDialogPresenter target;

    public AdjustColorDialogPresenter_ViewBinding(AdjustColorDialogPresenter adjustColorDialogPresenter, View view) {
        this.target = adjustColorDialogPresenter;
        // ButterKnife's lookup throws, naming the field in the quoted text, when the id is missing
        // from the view tree or the view has another type. A layout mismatch therefore fails at
        // bind time rather than as a later null field.
        adjustColorDialogPresenter.layoutFilterList = Utils.findRequiredViewAsType(view, R.id.layout_filter_list, "field 'layoutFilterList'", FrameLayout.class);
        adjustColorDialogPresenter.seekbar = Utils.findRequiredViewAsType(view, R.id.seekbar, "field 'seekbar'", SeekBar.class);
        adjustColorDialogPresenter.btnSure = Utils.findRequiredViewAsType(view, R.id.btn_sure, "field 'btnSure'", ImageView.class);
        adjustColorDialogPresenter.navClose = Utils.findRequiredViewAsType(view, R.id.img_nav_close, "field 'navClose'", ImageView.class);
        adjustColorDialogPresenter.txtProgress = Utils.findRequiredViewAsType(view, R.id.txt_progress, "field 'txtProgress'", TextView.class);
        adjustColorDialogPresenter.layoutSeekBar = Utils.findRequiredViewAsType(view, R.id.layout_seekbar, "field 'layoutSeekBar'", LinearLayout.class);
        adjustColorDialogPresenter.txtFilterAll = Utils.findRequiredViewAsType(view, R.id.txt_filter_all, "field 'txtFilterAll'", TextView.class);
        adjustColorDialogPresenter.txtFilterChunk = Utils.findRequiredViewAsType(view, R.id.txt_filter_chunk, "field 'txtFilterChunk'", TextView.class);
        // Cast to TextView, so whatever sits at layout_contrast in the inflated layout must be a
        // TextView or a subclass.
        adjustColorDialogPresenter.layoutContrast = Utils.findRequiredViewAsType(view, R.id.layout_contrast, "field 'layoutContrast'", TextView.class);
        // Both underline views are bound as plain View with no cast, so any view class at these
        // ids is accepted.
        adjustColorDialogPresenter.allUnderline = Utils.findRequiredView(view, R.id.all_underline, "field 'allUnderline'");
        adjustColorDialogPresenter.chunkUnderline = Utils.findRequiredView(view, R.id.chunk_underline, "field 'chunkUnderline'");
        adjustColorDialogPresenter.titleLayout = Utils.findRequiredViewAsType(view, R.id.adjust_color_title_layout, "field 'titleLayout'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AdjustColorDialogPresenter adjustColorDialogPresenter = this.target;
        // A null target means this binding was already released, and a second call stops here with
        // an exception.
        if (adjustColorDialogPresenter == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields so that any later call fails at the check above.
        // Nulling each field lets the views be collected even while the presenter object stays
        // alive.
        this.target = null;
        adjustColorDialogPresenter.layoutFilterList = null;
        adjustColorDialogPresenter.seekbar = null;
        adjustColorDialogPresenter.btnSure = null;
        adjustColorDialogPresenter.navClose = null;
        adjustColorDialogPresenter.txtProgress = null;
        adjustColorDialogPresenter.layoutSeekBar = null;
        adjustColorDialogPresenter.txtFilterAll = null;
        adjustColorDialogPresenter.txtFilterChunk = null;
        adjustColorDialogPresenter.layoutContrast = null;
        adjustColorDialogPresenter.allUnderline = null;
        adjustColorDialogPresenter.chunkUnderline = null;
        adjustColorDialogPresenter.titleLayout = null;
    }
}
