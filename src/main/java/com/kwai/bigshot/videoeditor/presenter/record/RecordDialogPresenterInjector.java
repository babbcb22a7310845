/*
 * Fills a RecordDialogPresenter from an injection context with a back-press listener list and the
 * editor view model, both found by string key, and an EditorDialog found by its class. injectWith
 * writes a field only when the context carries its key, so a missing key keeps the field's current
 * value. A key that is present but bound to null throws IllegalArgumentException. inject, which
 * takes no context, sets all three fields to null.
 */
package com.kwai.bigshot.videoeditor.presenter.record;

import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.dialog.EditorDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class RecordDialogPresenterInjector implements com.smile.gifshow.annotation.inject.Injector<RecordDialogPresenter> {

  @Override
  public final void injectWith(RecordDialogPresenter object, Object extra) {
    // Checks run in a fixed order. If a later key is bound to null, fields assigned by earlier
    // checks keep their new values.
    if (Injections.has(extra, "back_press_listeners")) {
      // The raw ArrayList cast does not check element types. A value of another class fails here
      // with ClassCastException, before the null check runs.
      ArrayList obj = (ArrayList) Injections.get(extra, "back_press_listeners");
      if (obj == null) {
        throw new IllegalArgumentException("backPressListeners 不能为空");
      }
      object.backPressListeners = obj;
    }
    if (Injections.has(extra, "editor_activity_view_model")) {
      com.drarotro.videostudio.ui.model.EditorActivityViewModel obj = (com.drarotro.videostudio.ui.model.EditorActivityViewModel) Injections.get(extra, "editor_activity_view_model");
      if (obj == null) {
        throw new IllegalArgumentException("editorActivityViewModel 不能为空");
      }
      object.editorActivityViewModel = (com.drarotro.videostudio.ui.model.EditorActivityViewModel) obj;
    }
    if (Injections.has(extra, EditorDialog.class)) {
      EditorDialog obj = (EditorDialog) Injections.get(extra, EditorDialog.class);
      if (obj == null) {
        throw new IllegalArgumentException("editorDialog 不能为空");
      }
      object.editorDialog = (EditorDialog) obj;
    }
  }

  @Override
  public final void inject(RecordDialogPresenter object) {
    object.backPressListeners = null;
    object.editorActivityViewModel = null;
    object.editorDialog = null;
  }

  /**
   * The constructor fills this once with the two string keys that injectWith looks up. classKeys
   * holds the one class key.
   */
  private Set<String> stringKeys;

  private Set<Class> classKeys;

  public RecordDialogPresenterInjector() {
    initKeys();
  }

  private void initKeys() {
    this.stringKeys = new HashSet<String>();
    this.classKeys = new HashSet<Class>();

    this.stringKeys.add("back_press_listeners");
    this.stringKeys.add("editor_activity_view_model");
    this.classKeys.add(EditorDialog.class);
  }
}
