/*
 * Passes the editor view model from an injection context into an EffectPresenter and removes it
 * again. injectWith assigns the field only when the context contains the view model key, and
 * inject sets it to null.
 */
package com.kwai.bigshot.videoeditor.presenter.effect;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.HashSet;
import java.util.Set;

public final class VideoEffectPresenterBaseInjector implements Injector<EffectPresenter> {
    /**
     * The one key this injector declares. requiredTypes stays empty because no dependency is
     * resolved by class.
     */
    private Set<String> requiredKeys;
    private Set<Class> requiredTypes;

    public VideoEffectPresenterBaseInjector() {
        initFields();
    }

    @Override // com.smile.gifshow.annotation.inject.Injector
    public final void injectWith(EffectPresenter effectPresenter, Object obj) {
        if (Injections.has(obj, "editor_activity_view_model")) {
            EditorActivityViewModel editorActivityViewModel = (EditorActivityViewModel) Injections.get(obj, "editor_activity_view_model");
            // A key that is present but maps to null throws, so the field is never assigned null
            // here.
            if (editorActivityViewModel == null) {
                throw new IllegalArgumentException("editorActivityViewModel 不能为空");
            }
            effectPresenter.editorActivityViewModel = editorActivityViewModel;
        }
    }

    @Override // com.smile.gifshow.annotation.inject.Injector
    public final void inject(EffectPresenter effectPresenter) {
        // Clears the single field injectWith can fill.
        effectPresenter.editorActivityViewModel = null;
    }

    private void initFields() {
        this.requiredKeys = new HashSet();
        this.requiredTypes = new HashSet();
        this.requiredKeys.add("editor_activity_view_model");
    }
}
