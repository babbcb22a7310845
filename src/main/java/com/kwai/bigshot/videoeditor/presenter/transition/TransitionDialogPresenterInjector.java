/*
 * Copies the back-press listener list, the editor activity view model and the EditorDialog from a
 * source object into a TransitionDialogPresenter, and can null them again. The first two are
 * looked up by string key and the dialog by its class. Each entry is checked on its own, so a
 * missing entry leaves its field as it was. initKeys, run from the constructor, records the two
 * keys and the one class in separate sets.
 */
package com.kwai.bigshot.videoeditor.presenter.transition;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.dialog.EditorDialog;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class TransitionDialogPresenterInjector implements Injector<TransitionDialogPresenter> {
  private Set<String> injectionKeys;
  private Set<Class> injectionClasses;

  public TransitionDialogPresenterInjector() {
    this.initKeys();
  }

  @Override
  public final void injectWith(TransitionDialogPresenter targetObject, Object source) {
    if (Injections.has(source, "back_press_listeners")) {
      // The list is cast to a raw ArrayList, so the types of its elements are not checked.
      ArrayList localBackPressListeners = (ArrayList) Injections.get(source, "back_press_listeners");
      if (localBackPressListeners == null) throw new IllegalArgumentException("backPressListeners 不能为空");
      targetObject.backPressListeners = localBackPressListeners;
    }

    if (Injections.has(source, "editor_activity_view_model")) {
      EditorActivityViewModel localEditorActivityViewModel = (EditorActivityViewModel) Injections.get(source, "editor_activity_view_model");
      if (localEditorActivityViewModel == null) throw new IllegalArgumentException("editorActivityViewModel 不能为空");
      targetObject.editorActivityViewModel = localEditorActivityViewModel;
    }

    if (Injections.has(source, EditorDialog.class)) {
      EditorDialog localEditorDialog = (EditorDialog) Injections.get(source, EditorDialog.class);
      if (localEditorDialog == null) throw new IllegalArgumentException("editorDialog 不能为空");
      targetObject.editorDialog = localEditorDialog;
    }

  }

  @Override
  public final void inject(TransitionDialogPresenter targetObject) {
    targetObject.backPressListeners = null;
    targetObject.editorActivityViewModel = null;
    targetObject.editorDialog = null;
  }

  private void initKeys() {
    this.injectionKeys = new HashSet();
    this.injectionClasses = new HashSet();
    this.injectionKeys.add("back_press_listeners");
    this.injectionKeys.add("editor_activity_view_model");
    this.injectionClasses.add(EditorDialog.class);
  }
}
