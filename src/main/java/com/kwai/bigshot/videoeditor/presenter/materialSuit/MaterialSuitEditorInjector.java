/*
 * Gives a SuitDialogLauncherPresenter the editor activity view model, taken from an annotated
 * target under one string key. inject sets that field back to null. The initializer records the
 * key in stringKeys and leaves classKeys empty, which matches the lack of any class-based lookup.
 */
package com.kwai.bigshot.videoeditor.presenter.materialSuit;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.HashSet;
import java.util.Set;

public final class MaterialSuitEditorInjector implements Injector<SuitDialogLauncherPresenter> {
    private Set<String> stringKeys;
    private Set<Class> classKeys;

    {
        initInjectKeys();
    }

    @Override
    public final void injectWith(SuitDialogLauncherPresenter presenter, Object annotatedTarget) {
        // When the key is absent, the field keeps its current value. A present but null value
        // throws IllegalArgumentException instead of clearing the field.
        if (Injections.has(annotatedTarget, "editor_activity_view_model")) {
            EditorActivityViewModel editorActivityViewModel = (EditorActivityViewModel)Injections.get(annotatedTarget, "editor_activity_view_model");
            if (editorActivityViewModel == null) {
                throw new IllegalArgumentException("editorActivityViewModel 不能为空");
            }

            presenter.editorActivityViewModel = editorActivityViewModel;
        }
    }

    @Override
    public final void inject(SuitDialogLauncherPresenter presenter) {
        presenter.editorActivityViewModel = null;
    }

    private void initInjectKeys() {
        stringKeys = new HashSet<>();
        classKeys = new HashSet<>();

        stringKeys.add("editor_activity_view_model");
    }
}
