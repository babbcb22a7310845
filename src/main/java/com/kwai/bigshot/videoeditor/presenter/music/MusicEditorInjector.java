/*
 * Gives a MusicPanelPresenter the editor activity view model from an annotated target under a
 * single string key, and sets it back to null in inject. classKeys stays empty because nothing is
 * resolved by type.
 */
package com.kwai.bigshot.videoeditor.presenter.music;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.HashSet;
import java.util.Set;

public final class MusicEditorInjector implements Injector<MusicPanelPresenter> {
    private Set<String> stringKeys;
    private Set<Class> classKeys;

    {
        initInjectKeys();
    }

    @Override
    public final void injectWith(MusicPanelPresenter presenter, Object annotatedTarget) {
        // An absent key leaves the field untouched. A present key with a null value throws
        // IllegalArgumentException rather than storing null.
        if (Injections.has(annotatedTarget, "editor_activity_view_model")) {
            EditorActivityViewModel editorActivityViewModel = (EditorActivityViewModel)Injections.get(annotatedTarget, "editor_activity_view_model");
            if (editorActivityViewModel == null) {
                throw new IllegalArgumentException("editorActivityViewModel 不能为空");
            }

            presenter.editorActivityViewModel = editorActivityViewModel;
        }
    }

    @Override
    public final void inject(MusicPanelPresenter presenter) {
        presenter.editorActivityViewModel = null;
    }

    private void initInjectKeys() {
        stringKeys = new HashSet<>();
        classKeys = new HashSet<>();

        stringKeys.add("editor_activity_view_model");
    }
}
