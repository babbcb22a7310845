/*
 * Supplies a StickerDialogPresenter with a back-press listener list and the editor view model,
 * fetched by string keys, and the EditorDialog, fetched by class key, all from one injection
 * context. Each lookup is guarded by Injections.has, so absent keys leave fields untouched. A
 * present key holding null stops injection with IllegalArgumentException. inject takes no context
 * and sets the three fields to null.
 */
package com.kwai.bigshot.videoeditor.presenter.sticker;

import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.dialog.EditorDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class StickerDialogPresenterInjector implements com.smile.gifshow.annotation.inject.Injector<StickerDialogPresenter> {

  @Override
  public final void injectWith(StickerDialogPresenter object, Object extra) {
    // The order matters on failure: an exception from a later key leaves fields assigned by
    // earlier keys in place.
    if (Injections.has(extra, "back_press_listeners")) {
      // The value is cast to a raw ArrayList, so a non-list value throws ClassCastException, and
      // list contents are not type-checked here.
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
    // This is the only lookup by class, so it must use the same Class object that the context was
    // filled with.
    if (Injections.has(extra, EditorDialog.class)) {
      com.drarotro.videostudio.ui.dialog.EditorDialog obj = (com.drarotro.videostudio.ui.dialog.EditorDialog) Injections.get(extra, EditorDialog.class);
      if (obj == null) {
        throw new IllegalArgumentException("editorDialog 不能为空");
      }
      object.editorDialog = (com.drarotro.videostudio.ui.dialog.EditorDialog) obj;
    }
  }

  @Override
  public final void inject(StickerDialogPresenter object) {
    object.backPressListeners = null;
    object.editorActivityViewModel = null;
    object.editorDialog = null;
  }

  /**
   * Built in the constructor with the same two string keys and one class key that injectWith
   * checks.
   */
  private Set<String> stringKeys;

  private Set<Class> classKeys;

  public StickerDialogPresenterInjector() {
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
