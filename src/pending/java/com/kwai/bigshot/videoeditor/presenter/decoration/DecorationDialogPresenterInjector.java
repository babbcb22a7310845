package com.kwai.bigshot.videoeditor.presenter.decoration;

import com.smile.gifshow.annotation.inject.b;
import com.smile.gifshow.annotation.inject.e;
import com.drarotro.videostudio.ui.dialog.EditorDialog;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Fills DecorationDialogPresenter's back-press listener list, editor view model and EditorDialog
 * from the context object.
 */
public final class DecorationDialogPresenterInjector implements b<DecorationDialogPresenter> {
    private Set<String> requiredKeys;
    private Set<Class> requiredTypes;

    public DecorationDialogPresenterInjector() {
        initFields();
    }

    @Override // com.smile.gifshow.annotation.inject.b
    public final void a(DecorationDialogPresenter decorationDialogPresenter, Object obj) {
        if (e.b(obj, "back_press_listeners")) {
            ArrayList arrayList = (ArrayList) e.a(obj, "back_press_listeners");
            if (arrayList == null) {
                throw new IllegalArgumentException("backPressListeners 不能为空");
            }
            decorationDialogPresenter.backPressListeners = arrayList;
        }
        if (e.b(obj, "editor_activity_view_model")) {
            EditorActivityViewModel editorActivityViewModel = (EditorActivityViewModel) e.a(obj, "editor_activity_view_model");
            if (editorActivityViewModel == null) {
                throw new IllegalArgumentException("editorActivityViewModel 不能为空");
            }
            decorationDialogPresenter.editorActivityViewModel = editorActivityViewModel;
        }
        if (e.b(obj, EditorDialog.class)) {
            EditorDialog editorDialog = e.a(obj, EditorDialog.class);
            if (editorDialog == null) {
                throw new IllegalArgumentException("editorDialog 不能为空");
            }
            decorationDialogPresenter.editorDialog = editorDialog;
        }
    }

    @Override // com.smile.gifshow.annotation.inject.b
    public final void a(DecorationDialogPresenter decorationDialogPresenter) {
        decorationDialogPresenter.backPressListeners = null;
        decorationDialogPresenter.editorActivityViewModel = null;
        decorationDialogPresenter.editorDialog = null;
    }

    /**
     * These keys and this type mirror the three lookups above.
     */
    private void initFields() {
        this.requiredKeys = new HashSet();
        this.requiredTypes = new HashSet();
        this.requiredKeys.add("back_press_listeners");
        this.requiredKeys.add("editor_activity_view_model");
        this.requiredTypes.add(EditorDialog.class);
    }
}
