/*
 * Fills a RatioDialogPresenter's back-press listeners, view model and EditorDialog from an
 * annotated target, and clears them in inject. The flow matches the other dialog injectors, except
 * that the view model under the "editor_activity_view_model" key is stored in a field named
 * viewModel. The initializer stores the same three keys in stringKeys and classKeys.
 */
package com.kwai.bigshot.videoeditor.presenter.ratio;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.dialog.EditorDialog;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class RatioDialogPresenterInjector implements Injector<RatioDialogPresenter> {
    private Set<String> stringKeys;
    private Set<Class> classKeys;

    {
        initInjectKeys();
    }

    @Override
    public final void injectWith(RatioDialogPresenter presenter, Object annotatedTarget) {
        // A missing key skips the block. A key mapped to null throws IllegalArgumentException, and
        // earlier assignments are kept.
        if (Injections.has(annotatedTarget, "back_press_listeners")) {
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

            // The destination field here is viewModel, not editorActivityViewModel. The lookup key
            // is unchanged.
            presenter.viewModel = editorActivityViewModel;
        }
        if (Injections.has(annotatedTarget, EditorDialog.class)) {
            EditorDialog editorDialog = (EditorDialog)Injections.get(annotatedTarget, EditorDialog.class);
            if (editorDialog == null) {
                throw new IllegalArgumentException("editorDialog 不能为空");
            }

            presenter.editorDialog = editorDialog;
        }
    }

    @Override
    public final void inject(RatioDialogPresenter presenter) {
        // inject nulls the same three fields that injectWith can set, including viewModel.
        presenter.backPressListeners = null;
                presenter.viewModel = null;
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
