/*
 * Moves three values from a caller context object into AudioVolumeDialogPresenter. The back-press
 * listener list and the editor view model are looked up by string key, and the EditorDialog is
 * looked up by its class. injectWith copies only the entries the context has, so a missing entry
 * leaves that field unchanged, while an entry that is present but null throws
 * IllegalArgumentException. inject clears all three fields. requiredKeys and requiredTypes record
 * the same two keys and one type that these lookups use.
 */
package com.kwai.bigshot.videoeditor.presenter.volume;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.dialog.EditorDialog;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Fills AudioVolumeDialogPresenter's injected fields from the caller context, under the keys the
 * other editor dialog presenters use.
 */
public final class AudioVolumeDialogPresenterInjector implements Injector<AudioVolumeDialogPresenter> {
    private Set<String> requiredKeys;
    private Set<Class> requiredTypes;

    public AudioVolumeDialogPresenterInjector() {
        initFields();
    }

    @Override
    public final void injectWith(AudioVolumeDialogPresenter presenter, Object obj) {
        // Presence is tested before get, so a missing key is skipped rather than treated as an
        // error. The cast to a raw ArrayList is unchecked.
        if (Injections.has(obj, "back_press_listeners")) {
            ArrayList arrayList = (ArrayList) Injections.get(obj, "back_press_listeners");
            if (arrayList == null) {
                throw new IllegalArgumentException("backPressListeners 不能为空");
            }
            presenter.backPressListeners = arrayList;
        }
        if (Injections.has(obj, "editor_activity_view_model")) {
            EditorActivityViewModel editorActivityViewModel = (EditorActivityViewModel) Injections.get(obj, "editor_activity_view_model");
            if (editorActivityViewModel == null) {
                throw new IllegalArgumentException("editorActivityViewModel 不能为空");
            }
            presenter.editorActivityViewModel = editorActivityViewModel;
        }
        // The dialog is matched by its class, not by a string key, which is why it is recorded in
        // requiredTypes.
        if (Injections.has(obj, EditorDialog.class)) {
            EditorDialog editorDialog = Injections.get(obj, EditorDialog.class);
            if (editorDialog == null) {
                throw new IllegalArgumentException("editorDialog 不能为空");
            }
            presenter.editorDialog = editorDialog;
        }
    }

    @Override
    public final void inject(AudioVolumeDialogPresenter presenter) {
        presenter.backPressListeners = null;
        presenter.editorActivityViewModel = null;
        presenter.editorDialog = null;
    }

    private void initFields() {
        this.requiredKeys = new HashSet<String>();
        this.requiredTypes = new HashSet<Class>();
        this.requiredKeys.add("back_press_listeners");
        this.requiredKeys.add("editor_activity_view_model");
        this.requiredTypes.add(EditorDialog.class);
    }
}
