/*
 * Binds the typeset text editor's views to fields of its activity and sends taps on the cancel and
 * complete image views to the activity's one onClick method. The constructor looks up each
 * required view by id inside the source view and casts it to the field's type. The two clickable
 * views are also kept here, so that unbind can clear the activity's fields and detach both
 * listeners. Bindings can be cleared only once.
 */
package com.drarotro.videostudio.ui.preview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public class EditorTypesetTextActivity_ViewBinding implements Unbinder {
    private EditorTypesetTextActivity target;

    /**
     * Kept only so unbind can remove the click listener from the cancel view.
     */
    private View viewCancel;

    private View viewComplete;

    public EditorTypesetTextActivity_ViewBinding(EditorTypesetTextActivity target, View source) {
        this.target = target;

        View view;
        target.typesetEditorTextTv = Utils.findRequiredViewAsType(source, R.id.typeset_editor_text_tv, "field 'typesetEditorTextTv'", EditText.class);
        // One lookup serves both the field and the listener. The description string names the
        // field and the method that depend on this id, for the error raised when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.typeset_editor_cancle_iv, "field 'typesetEditorCancleIv' and method 'onClick'");
        target.typesetEditorCancleIv = Utils.castView(view, R.id.typeset_editor_cancle_iv, "field 'typesetEditorCancleIv'", ImageView.class);
        viewCancel = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession
        // before forwarding to target.onClick. The cancel view and the complete view share that
        // handler, so onClick must tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.typeset_editor_complete_iv, "field 'typesetEditorCompleteIv' and method 'onClick'");
        target.typesetEditorCompleteIv = Utils.castView(view, R.id.typeset_editor_complete_iv, "field 'typesetEditorCompleteIv'", ImageView.class);
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.typesetEditorContent = Utils.findRequiredViewAsType(source, R.id.typeset_editor_content, "field 'typesetEditorContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        EditorTypesetTextActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.typesetEditorTextTv = null;
        target.typesetEditorCancleIv = null;
        target.typesetEditorCompleteIv = null;
        target.typesetEditorContent = null;

        // Removing the listeners stops the views from keeping the anonymous classes, and through
        // them the activity, reachable.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
    }
}
