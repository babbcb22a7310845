package com.kwai.bigshot.videoeditor.presenter.decoration;

import com.smile.gifshow.annotation.inject.b;
import com.smile.gifshow.annotation.inject.e;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.HashSet;
import java.util.Set;

/**
 * Injects only the editor view model into DecorationPresenter.
 */
public final class DecorationPresenterBaseInjector implements b<DecorationPresenter> {
    private Set<String> requiredKeys;
    private Set<Class> requiredTypes;

    public DecorationPresenterBaseInjector() {
        initFields();
    }

    @Override // com.smile.gifshow.annotation.inject.b
    public final void a(DecorationPresenter decorationPresenter, Object obj) {
        if (e.b(obj, "editor_activity_view_model")) {
            EditorActivityViewModel editorActivityViewModel = (EditorActivityViewModel) e.a(obj, "editor_activity_view_model");
            if (editorActivityViewModel == null) {
                throw new IllegalArgumentException("editorActivityViewModel 不能为空");
            }
            decorationPresenter.editorActivityViewModel = editorActivityViewModel;
        }
    }

    @Override // com.smile.gifshow.annotation.inject.b
    public final void a(DecorationPresenter decorationPresenter) {
        decorationPresenter.editorActivityViewModel = null;
    }

    private void initFields() {
        this.requiredKeys = new HashSet();
        this.requiredTypes = new HashSet();
        this.requiredKeys.add("editor_activity_view_model");
    }
}
