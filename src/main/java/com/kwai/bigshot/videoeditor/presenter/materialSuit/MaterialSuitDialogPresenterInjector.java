/*
 * Copies three dependencies from an annotated target object into a MaterialSuitDialogPresenter and
 * can clear them again. injectWith looks up the back-press listener list and the editor view model
 * by string key, and the EditorDialog by its class, assigning each field only when the target
 * reports that key. inject does the opposite of its name: it sets all three fields back to null.
 * The instance initializer fills stringKeys and classKeys with the same three keys that injectWith
 * looks up, so every new injector holds its key sets from construction.
 */
package com.kwai.bigshot.videoeditor.presenter.materialSuit;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.dialog.EditorDialog;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class MaterialSuitDialogPresenterInjector implements Injector<MaterialSuitDialogPresenter> {
    private Set<String> stringKeys;
    private Set<Class> classKeys;

    {
        initInjectKeys();
    }

    @Override
    public final void injectWith(MaterialSuitDialogPresenter presenter, Object annotatedTarget) {
        // If a key is absent, its block is skipped and the field keeps whatever it held. If a key
        // is present with a null value, the method throws IllegalArgumentException. Fields
        // assigned in earlier blocks stay set when a later block throws.
        if (Injections.has(annotatedTarget, "back_press_listeners")) {
            // The value is cast to a raw ArrayList, so element types are not checked here. A value
            // of any other class fails with ClassCastException.
            ArrayList backPressListeners = (ArrayList)Injections.get(annotatedTarget, "back_press_listeners");
            if (backPressListeners == null) {
                throw new IllegalArgumentException("backPressListeners 不能为空");
            }

            presenter.backPressListeners = backPressListeners;
        }
        if (Injections.has(annotatedTarget, "editor_activity_view_model")) {
            EditorActivityViewModel editorActivityViewModel = (EditorActivityViewModel)Injections.get(annotatedTarget, "editor_activity_view_model");
            if (editorActivityViewModel == null) {
                throw new IllegalArgumentException("editorActivityViewModel 不能为空");
            }

            presenter.editorActivityViewModel = editorActivityViewModel;
        }
        // The dialog is looked up by its class rather than by a string. This matches the single
        // classKeys entry.
        if (Injections.has(annotatedTarget, EditorDialog.class)) {
            EditorDialog editorDialog = (EditorDialog)Injections.get(annotatedTarget, EditorDialog.class);
            if (editorDialog == null) {
                throw new IllegalArgumentException("editorDialog 不能为空");
            }

            presenter.editorDialog = editorDialog;
        }
    }

    @Override
    public final void inject(MaterialSuitDialogPresenter presenter) {
        presenter.backPressListeners = null;
                presenter.editorActivityViewModel = null;
                presenter.editorDialog = null;
    }

    private void initInjectKeys() {
        stringKeys = new HashSet<>();
        classKeys = new HashSet<>();

        stringKeys.add("back_press_listeners");
        stringKeys.add("editor_activity_view_model");
        classKeys.add(EditorDialog.class);
    }
}
