package com.kwai.bigshot.videoeditor.presenter.adjustColor;

import com.smile.gifshow.annotation.inject.b;
import com.smile.gifshow.annotation.inject.e;
import com.drarotro.videostudio.ui.dialog.EditorDialog;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Copies the objects the adjust-colour dialog presenter needs out of the given context object into
 * its fields.
 */
public final class AdjustColorDialogPresenterInjector implements b<AdjustColorDialogPresenter> {
    private Set<String> requiredKeys;
    private Set<Class> requiredTypes;

    public AdjustColorDialogPresenterInjector() {
        initFields();
    }

    @Override // com.smile.gifshow.annotation.inject.b
    public final void a(AdjustColorDialogPresenter adjustColorDialogPresenter, Object obj) {
        if (e.b(obj, "back_press_listeners")) {
            ArrayList arrayList = (ArrayList) e.a(obj, "back_press_listeners");
            if (arrayList == null) {
                throw new IllegalArgumentException("backPressListeners 不能为空");
            }
            adjustColorDialogPresenter.backPressListeners = arrayList;
        }
        if (e.b(obj, "editor_activity_view_model")) {
            EditorActivityViewModel editorActivityViewModel = (EditorActivityViewModel) e.a(obj, "editor_activity_view_model");
            if (editorActivityViewModel == null) {
                throw new IllegalArgumentException("editorActivityViewModel 不能为空");
            }
            adjustColorDialogPresenter.editorActivityViewModel = editorActivityViewModel;
        }
        if (e.b(obj, EditorDialog.class)) {
            EditorDialog editorDialog = e.a(obj, EditorDialog.class);
            if (editorDialog == null) {
                throw new IllegalArgumentException("editorDialog 不能为空");
            }
            adjustColorDialogPresenter.editorDialog = editorDialog;
        }
    }

    @Override // com.smile.gifshow.annotation.inject.b
    public final void a(AdjustColorDialogPresenter adjustColorDialogPresenter) {
        adjustColorDialogPresenter.backPressListeners = null;
        adjustColorDialogPresenter.editorActivityViewModel = null;
        adjustColorDialogPresenter.editorDialog = null;
    }

    /**
     * Records the two keys and one type looked up above. They must stay in step with those
     * lookups.
     */
    private void initFields() {
        this.requiredKeys = new HashSet();
        this.requiredTypes = new HashSet();
        this.requiredKeys.add("back_press_listeners");
        this.requiredKeys.add("editor_activity_view_model");
        this.requiredTypes.add(EditorDialog.class);
    }
}
