/*
 * Moves three dependencies from an injection context into a SpeedDialogPresenter: the back-press
 * listener list and the editor view model by string key, and the EditorDialog by class. Each check
 * assigns its field only when the key is present and throws IllegalArgumentException when the key
 * holds null. The constructor records the same keys in stringKeys and classKeys. inject ignores
 * any context and sets all three fields to null.
 */
package com.kwai.bigshot.videoeditor.presenter.speed;

import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.dialog.EditorDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class SpeedDialogPresenterInjector implements com.smile.gifshow.annotation.inject.Injector<SpeedDialogPresenter> {

  @Override
  public final void injectWith(SpeedDialogPresenter object, Object extra) {
    if (Injections.has(extra, "back_press_listeners")) {
      ArrayList obj = (ArrayList) Injections.get(extra, "back_press_listeners");
      if (obj == null) {
        throw new IllegalArgumentException("backPressListeners 不能为空");
      }
      object.backPressListeners = obj;
    }
    // A null view model throws here, but backPressListeners, if assigned just above, keeps its new
    // value and the presenter is left partly filled.
    if (Injections.has(extra, "editor_activity_view_model")) {
      com.drarotro.videostudio.ui.model.EditorActivityViewModel obj = (com.drarotro.videostudio.ui.model.EditorActivityViewModel) Injections.get(extra, "editor_activity_view_model");
      if (obj == null) {
        throw new IllegalArgumentException("editorActivityViewModel 不能为空");
      }
      object.editorActivityViewModel = (com.drarotro.videostudio.ui.model.EditorActivityViewModel) obj;
    }
    // The dialog is keyed by its Class object, not a string, matching the single entry added to
    // classKeys.
    if (Injections.has(extra, EditorDialog.class)) {
      com.drarotro.videostudio.ui.dialog.EditorDialog obj = (com.drarotro.videostudio.ui.dialog.EditorDialog) Injections.get(extra, EditorDialog.class);
      if (obj == null) {
        throw new IllegalArgumentException("editorDialog 不能为空");
      }
      object.editorDialog = (com.drarotro.videostudio.ui.dialog.EditorDialog) obj;
    }
  }

  @Override
  public final void inject(SpeedDialogPresenter object) {
    // Clears every field that injectWith can set, in the same order.
    object.backPressListeners = null;
    object.editorActivityViewModel = null;
    object.editorDialog = null;
  }

  private Set<String> stringKeys;

  private Set<Class> classKeys;

  public SpeedDialogPresenterInjector() {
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
