/*
 * Gives a DecorationPresenter the editor view model from an injection context and withdraws it
 * again. injectWith assigns the field only when the context holds the view model key, and inject
 * sets it to null.
 */
package com.kwai.bigshot.videoeditor.presenter.decoration;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.HashSet;
import java.util.Set;

public final class DecorationPresenterBaseInjector implements Injector<DecorationPresenter> {
    /**
     * The single key this injector declares; requiredTypes is left empty since nothing is resolved
     * by class.
     */
    private Set<String> requiredKeys;
    private Set<Class> requiredTypes;

    public DecorationPresenterBaseInjector() {
        initFields();
    }

    @Override // com.smile.gifshow.annotation.inject.Injector
    public final void injectWith(DecorationPresenter decorationPresenter, Object obj) {
        if (Injections.has(obj, "editor_activity_view_model")) {
            EditorActivityViewModel editorActivityViewModel = (EditorActivityViewModel) Injections.get(obj, "editor_activity_view_model");
            // A present key bound to null throws rather than assigning null, so after this block
            // the field is either unchanged or non-null.
            if (editorActivityViewModel == null) {
                throw new IllegalArgumentException("editorActivityViewModel 不能为空");
            }
            decorationPresenter.editorActivityViewModel = editorActivityViewModel;
        }
    }

    @Override // com.smile.gifshow.annotation.inject.Injector
    public final void inject(DecorationPresenter decorationPresenter) {
        // Reverses injectWith for the only field it touches.
        decorationPresenter.editorActivityViewModel = null;
    }

    private void initFields() {
        this.requiredKeys = new HashSet();
        this.requiredTypes = new HashSet();
        this.requiredKeys.add("editor_activity_view_model");
    }
}
