/*
 * Fills a VideoEffectDialogPresenter with the back-press listener list, the editor view model and
 * the EditorDialog taken from an injection context, and clears them again. injectWith resolves the
 * first two by string key and the dialog by its class. It skips an entry the context lacks and
 * throws for an entry that resolves to null. inject nulls all three fields, and the constructor
 * records these dependencies through initFields.
 */
package com.kwai.bigshot.videoeditor.presenter.effect;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.dialog.EditorDialog;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class VideoEffectDialogPresenterInjector implements Injector<VideoEffectDialogPresenter> {
    /**
     * Keys for the dependencies resolved by name.
     */
    private Set<String> requiredKeys;
    /**
     * Classes for the dependencies resolved by type; only EditorDialog.
     */
    private Set<Class> requiredTypes;

    public VideoEffectDialogPresenterInjector() {
        initFields();
    }

    @Override // com.smile.gifshow.annotation.inject.Injector
    public final void injectWith(VideoEffectDialogPresenter videoEffectDialogPresenter, Object obj) {
        // A missing key leaves the field untouched, whereas a key present with a null value throws
        // IllegalArgumentException naming the field.
        if (Injections.has(obj, "back_press_listeners")) {
            ArrayList arrayList = (ArrayList) Injections.get(obj, "back_press_listeners");
            if (arrayList == null) {
                throw new IllegalArgumentException("backPressListeners 不能为空");
            }
            videoEffectDialogPresenter.backPressListeners = arrayList;
        }
        if (Injections.has(obj, "editor_activity_view_model")) {
            EditorActivityViewModel editorActivityViewModel = (EditorActivityViewModel) Injections.get(obj, "editor_activity_view_model");
            if (editorActivityViewModel == null) {
                throw new IllegalArgumentException("editorActivityViewModel 不能为空");
            }
            videoEffectDialogPresenter.editorActivityViewModel = editorActivityViewModel;
        }
        // The dialog is resolved by class, in line with its entry in requiredTypes.
        if (Injections.has(obj, EditorDialog.class)) {
            EditorDialog editorDialog = Injections.get(obj, EditorDialog.class);
            if (editorDialog == null) {
                throw new IllegalArgumentException("editorDialog 不能为空");
            }
            videoEffectDialogPresenter.editorDialog = editorDialog;
        }
    }

    @Override // com.smile.gifshow.annotation.inject.Injector
    public final void inject(VideoEffectDialogPresenter videoEffectDialogPresenter) {
        // Drops every reference injectWith may have set, so the presenter holds none of the
        // context's objects.
        videoEffectDialogPresenter.backPressListeners = null;
        videoEffectDialogPresenter.editorActivityViewModel = null;
        videoEffectDialogPresenter.editorDialog = null;
    }

    private void initFields() {
        this.requiredKeys = new HashSet();
        this.requiredTypes = new HashSet();
        this.requiredKeys.add("back_press_listeners");
        this.requiredKeys.add("editor_activity_view_model");
        this.requiredTypes.add(EditorDialog.class);
    }
}
