package com.kwai.bigshot.videoeditor.presenter.record;

import com.smile.gifshow.annotation.inject.e;
import com.drarotro.videostudio.ui.dialog.EditorDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Fills three RecordDialogPresenter fields from extra: the back-press listener list and the view
 * model by string key, and the dialog by the EditorDialog class.
 */
public final class RecordDialogPresenterInjector implements com.smile.gifshow.annotation.inject.b<RecordDialogPresenter> {

  @Override
  public final void a(RecordDialogPresenter object, Object extra) {
    // When this check fails the field keeps its current value. When it passes, a null value
    // throws, and fields set by earlier blocks stay set.
    if (e.b(extra, "back_press_listeners")) {
      // The raw ArrayList cast checks only the list type, never the element type.
      ArrayList obj = (ArrayList) e.a(extra, "back_press_listeners");
      if (obj == null) {
        throw new IllegalArgumentException("backPressListeners 不能为空");
      }
      object.backPressListeners = obj;
    }
    if (e.b(extra, "editor_activity_view_model")) {
      com.drarotro.videostudio.ui.model.EditorActivityViewModel obj = (com.drarotro.videostudio.ui.model.EditorActivityViewModel) e.a(extra, "editor_activity_view_model");
      if (obj == null) {
        throw new IllegalArgumentException("editorActivityViewModel 不能为空");
      }
      object.editorViewModel = (com.drarotro.videostudio.ui.model.EditorActivityViewModel) obj;
    }
    if (e.b(extra, EditorDialog.class)) {
      EditorDialog obj = (EditorDialog) e.a(extra, EditorDialog.class);
      if (obj == null) {
        throw new IllegalArgumentException("editorDialog 不能为空");
      }
      object.editorDialog = (EditorDialog) obj;
    }
  }

  @Override
  public final void a(RecordDialogPresenter object) {
    // Drops all three injected references.
    object.backPressListeners = null;
    object.editorViewModel = null;
    object.editorDialog = null;
  }

  /**
   * These sets hold exactly the keys read above: two string keys and one class key.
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
