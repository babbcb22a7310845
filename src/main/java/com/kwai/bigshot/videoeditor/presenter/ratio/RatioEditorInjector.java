/*
 * Gives a RatioPresenter the editor activity view model from an annotated target and sets it back
 * to null in inject. The initializer records only that string key, and classKeys stays empty.
 */
package com.kwai.bigshot.videoeditor.presenter.ratio;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.HashSet;
import java.util.Set;

public final class RatioEditorInjector implements Injector<RatioPresenter> {
    private Set<String> stringKeys;
    private Set<Class> classKeys;

    {
        initInjectKeys();
    }

    @Override
    public final void injectWith(RatioPresenter presenter, Object annotatedTarget) {
        // When the key is missing, the field keeps its previous value. When the key is present but
        // maps to null, an IllegalArgumentException is thrown instead.
        if (Injections.has(annotatedTarget, "editor_activity_view_model")) {
            EditorActivityViewModel editorActivityViewModel = (EditorActivityViewModel)Injections.get(annotatedTarget, "editor_activity_view_model");
            if (editorActivityViewModel == null) {
                throw new IllegalArgumentException("editorActivityViewModel 不能为空");
            }

            // The same key the other injectors use.
            presenter.editorActivityViewModel = editorActivityViewModel;
        }
    }

    @Override
    public final void inject(RatioPresenter presenter) {
        presenter.editorActivityViewModel = null;
    }

    private void initInjectKeys() {
        stringKeys = new HashSet<>();
        classKeys = new HashSet<>();

        stringKeys.add("editor_activity_view_model");
    }
}
