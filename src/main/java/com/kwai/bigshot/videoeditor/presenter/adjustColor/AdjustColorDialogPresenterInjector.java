/*
 * Copies shared editor objects from an injection context into an AdjustColorDialogPresenter and
 * clears them again. injectWith resolves the back-press listener list and the editor view model by
 * string key, and the EditorDialog by class. It assigns each one only when the context reports it,
 * while inject sets all three fields back to null. The constructor records these three
 * dependencies in the key and type sets.
 */
package com.kwai.bigshot.videoeditor.presenter.adjustColor;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.dialog.EditorDialog;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class AdjustColorDialogPresenterInjector implements Injector<AdjustColorDialogPresenter> {
    /**
     * String keys this injector lists as dependencies, filled once by initFields from the
     * constructor.
     */
    private Set<String> requiredKeys;
    /**
     * Dependencies identified by class instead of by key; here only EditorDialog.
     */
    private Set<Class> requiredTypes;

    public AdjustColorDialogPresenterInjector() {
        initFields();
    }

    @Override // com.smile.gifshow.annotation.inject.Injector
    public final void injectWith(AdjustColorDialogPresenter adjustColorDialogPresenter, Object obj) {
        // An absent key leaves the field as it was, but a key that is present and bound to null
        // throws instead of being skipped.
        if (Injections.has(obj, "back_press_listeners")) {
            ArrayList arrayList = (ArrayList) Injections.get(obj, "back_press_listeners");
            if (arrayList == null) {
                throw new IllegalArgumentException("backPressListeners 不能为空");
            }
            adjustColorDialogPresenter.backPressListeners = arrayList;
        }
        if (Injections.has(obj, "editor_activity_view_model")) {
            EditorActivityViewModel editorActivityViewModel = (EditorActivityViewModel) Injections.get(obj, "editor_activity_view_model");
            if (editorActivityViewModel == null) {
                throw new IllegalArgumentException("editorActivityViewModel 不能为空");
            }
            adjustColorDialogPresenter.editorActivityViewModel = editorActivityViewModel;
        }
        // The dialog is found by its type, matching its entry in requiredTypes rather than
        // requiredKeys.
        if (Injections.has(obj, EditorDialog.class)) {
            EditorDialog editorDialog = Injections.get(obj, EditorDialog.class);
            if (editorDialog == null) {
                throw new IllegalArgumentException("editorDialog 不能为空");
            }
            adjustColorDialogPresenter.editorDialog = editorDialog;
        }
    }

    @Override // com.smile.gifshow.annotation.inject.Injector
    public final void inject(AdjustColorDialogPresenter adjustColorDialogPresenter) {
        // Reverses injectWith by dropping all three references, so the presenter keeps nothing
        // taken from the context.
        adjustColorDialogPresenter.backPressListeners = null;
        adjustColorDialogPresenter.editorActivityViewModel = null;
        adjustColorDialogPresenter.editorDialog = null;
    }

    private void initFields() {
        this.requiredKeys = new HashSet();
        this.requiredTypes = new HashSet();
        this.requiredKeys.add("back_press_listeners");
        this.requiredKeys.add("editor_activity_view_model");
        this.requiredTypes.add(EditorDialog.class);
    }
}
