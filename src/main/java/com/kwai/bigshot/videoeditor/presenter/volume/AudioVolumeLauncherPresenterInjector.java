/*
 * Sets AudioVolumeLauncherPresenter's one injected field, the editor view model, from a caller
 * context under the key editor_activity_view_model, and inject clears it again. When the context
 * has no such key, the field keeps its value. When the key maps to null, injectWith throws
 * IllegalArgumentException.
 */
package com.kwai.bigshot.videoeditor.presenter.volume;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.HashSet;
import java.util.Set;

/**
 * Fills AudioVolumeLauncherPresenter's view model from the caller context.
 */
public final class AudioVolumeLauncherPresenterInjector implements Injector<AudioVolumeLauncherPresenter> {
    private Set<String> requiredKeys;
    private Set<Class> requiredTypes;

    public AudioVolumeLauncherPresenterInjector() {
        initFields();
    }

    @Override
    public final void injectWith(AudioVolumeLauncherPresenter presenter, Object obj) {
        if (Injections.has(obj, "editor_activity_view_model")) {
            EditorActivityViewModel editorActivityViewModel = (EditorActivityViewModel) Injections.get(obj, "editor_activity_view_model");
            if (editorActivityViewModel == null) {
                throw new IllegalArgumentException("editorActivityViewModel 不能为空");
            }
            presenter.editorActivityViewModel = editorActivityViewModel;
        }
    }

    @Override
    public final void inject(AudioVolumeLauncherPresenter presenter) {
        presenter.editorActivityViewModel = null;
    }

    private void initFields() {
        this.requiredKeys = new HashSet<String>();
        this.requiredTypes = new HashSet<Class>();
        // The key recorded here is the same string injectWith looks up. The presenter needs no
        // class-keyed entries, so requiredTypes stays empty.
        this.requiredKeys.add("editor_activity_view_model");
    }
}
