/*
 * Fills a MusicDialogPresenter's back-press listener list, editor view model and EditorDialog from
 * an annotated target, and resets them in inject. The two string keys and the one class key that
 * injectWith queries are the same ones the initializer stores in stringKeys and classKeys. Each
 * field is handled on its own, so a target that offers only some keys sets only those fields.
 */
package com.kwai.bigshot.videoeditor.presenter.music;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.dialog.EditorDialog;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class MusicDialogPresenterInjector implements Injector<MusicDialogPresenter> {
    private Set<String> stringKeys;
    private Set<Class> classKeys;

    {
        initInjectKeys();
    }

    @Override
    public final void injectWith(MusicDialogPresenter presenter, Object annotatedTarget) {
        // A missing key is skipped silently. A key whose value is null throws
        // IllegalArgumentException naming the field, and any fields assigned before the throw
        // remain assigned.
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

            presenter.editorActivityViewModel = editorActivityViewModel;
        }
        // EditorDialog is the one dependency resolved by type instead of by string key.
        if (Injections.has(annotatedTarget, EditorDialog.class)) {
            EditorDialog editorDialog = (EditorDialog)Injections.get(annotatedTarget, EditorDialog.class);
            if (editorDialog == null) {
                throw new IllegalArgumentException("editorDialog 不能为空");
            }

            presenter.editorDialog = editorDialog;
        }
    }

    @Override
    public final void inject(MusicDialogPresenter presenter) {
        // All three references are dropped together, so the presenter no longer holds the shared
        // list, the view model or the dialog.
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
