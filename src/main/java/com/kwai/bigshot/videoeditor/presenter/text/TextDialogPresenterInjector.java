/*
 * Copies four dependencies out of a source object into a TextDialogPresenter, and can clear them
 * again. injectWith checks each entry on its own. The back-press listener list, the view model and
 * the typeset manager are found by string key, and the EditorDialog by its class. A source holding
 * only some entries fills only those fields. initKeys, run from the constructor, records the same
 * three keys and the one class in two sets.
 */
package com.kwai.bigshot.videoeditor.presenter.text;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.dialog.EditorDialog;
import com.drarotro.videostudio.ui.editor.resprocess.TypesetManager;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class TextDialogPresenterInjector implements Injector<TextDialogPresenter> {
  /**
   * String keys this injector answers to, filled once by initKeys.
   */
  private Set<String> injectionKeys;
  /**
   * Types looked up by class rather than by key; here that is only EditorDialog.
   */
  private Set<Class> injectionClasses;

  public TextDialogPresenterInjector() {
    this.initKeys();
  }

  /**
   * Entries are handled in a fixed order. A present entry whose value is null throws
   * IllegalArgumentException, while fields assigned before it keep their new values, so the
   * presenter can be left partly filled.
   */
  @Override
  public final void injectWith(TextDialogPresenter targetObject, Object source) {
    if (Injections.has(source, "back_press_listeners")) {
      // The list is cast to a raw ArrayList, so the types of its elements are not checked here.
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

    if (Injections.has(source, "type_set_manager")) {
      TypesetManager localTypesetManager = (TypesetManager) Injections.get(source, "type_set_manager");
      if (localTypesetManager == null) throw new IllegalArgumentException("typesetManager 不能为空");
      targetObject.typesetManager = localTypesetManager;
    }

  }

  /**
   * Sets all four injected fields back to null without reading any source.
   */
  @Override
  public final void inject(TextDialogPresenter targetObject) {
    targetObject.backPressListeners = null;
    targetObject.editorActivityViewModel = null;
    targetObject.editorDialog = null;
    targetObject.typesetManager = null;
  }

  private void initKeys() {
    this.injectionKeys = new HashSet();
    this.injectionClasses = new HashSet();
    this.injectionKeys.add("back_press_listeners");
    this.injectionKeys.add("editor_activity_view_model");
    this.injectionClasses.add(EditorDialog.class);
    this.injectionKeys.add("type_set_manager");
  }
}
