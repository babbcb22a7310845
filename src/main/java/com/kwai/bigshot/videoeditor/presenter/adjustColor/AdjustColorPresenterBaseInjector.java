/*
 * Hands an AdjustColorPresenter the editor view model from an injection context and takes it away
 * again. injectWith assigns the field only when the context holds the view model key, and inject
 * resets it to null.
 */
package com.kwai.bigshot.videoeditor.presenter.adjustColor;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.HashSet;
import java.util.Set;

public final class AdjustColorPresenterBaseInjector implements Injector<AdjustColorPresenter> {
    /**
     * Holds the one key this injector declares. requiredTypes stays empty because nothing is
     * resolved by class.
     */
    private Set<String> requiredKeys;
    private Set<Class> requiredTypes;

    public AdjustColorPresenterBaseInjector() {
        initFields();
    }

    @Override // com.smile.gifshow.annotation.inject.Injector
    public final void injectWith(AdjustColorPresenter adjustColorPresenter, Object obj) {
        if (Injections.has(obj, "editor_activity_view_model")) {
            EditorActivityViewModel editorActivityViewModel = (EditorActivityViewModel) Injections.get(obj, "editor_activity_view_model");
            // If the key is present but maps to null, the call throws, so a field set here is
            // never null.
            if (editorActivityViewModel == null) {
                throw new IllegalArgumentException("editorActivityViewModel 不能为空");
            }
            adjustColorPresenter.editorActivityViewModel = editorActivityViewModel;
        }
    }

    @Override // com.smile.gifshow.annotation.inject.Injector
    public final void inject(AdjustColorPresenter adjustColorPresenter) {
        // Clears the only field injectWith can set.
        adjustColorPresenter.editorActivityViewModel = null;
    }

    private void initFields() {
        this.requiredKeys = new HashSet();
        this.requiredTypes = new HashSet();
        this.requiredKeys.add("editor_activity_view_model");
    }
}
