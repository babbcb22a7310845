/*
 * Fills three EvolvedDialogPresenter fields from a caller context: the back-press listeners and
 * the editor view model by string key, and the EditorDialog by its class. injectWith does each
 * lookup in turn, skips absent entries and throws IllegalArgumentException for a present null.
 * inject sets all three fields to null, and initialize records the two keys and the one type.
 */
package com.kwai.bigshot.videoeditor.presenter.evolved;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.dialog.EditorDialog;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class EvolvedDialogPresenterInjector implements Injector<EvolvedDialogPresenter> {
  private Set<String> injectionKeys;
  private Set<Class> injectionTypes;

  public EvolvedDialogPresenterInjector() {
    initialize();
  }

  @Override
  public final void injectWith(EvolvedDialogPresenter object, Object callerContext) {
    // The lookups run in a fixed order and nothing is rolled back. With a valid listener list and
    // a null view model, backPressListeners is already assigned when the exception is thrown, and
    // editorDialog is never examined.
    if (Injections.has(callerContext, "back_press_listeners")) {
      ArrayList backPressListeners = (ArrayList) Injections.get(callerContext, "back_press_listeners");
      if (backPressListeners != null) {
        object.backPressListeners = backPressListeners;
      } else {
        throw new IllegalArgumentException("backPressListeners 不能为空");
      }
    }
    if (Injections.has(callerContext, "editor_activity_view_model")) {
      EditorActivityViewModel editorActivityViewModel = (EditorActivityViewModel) Injections.get(callerContext, "editor_activity_view_model");
      if (editorActivityViewModel != null) {
        object.editorActivityViewModel = editorActivityViewModel;
      } else {
        throw new IllegalArgumentException("editorActivityViewModel 不能为空");
      }
    }
    // The dialog is found by class rather than by string key, so the typed get needs no cast.
    if (Injections.has(callerContext, EditorDialog.class)) {
      EditorDialog editorDialog = Injections.get(callerContext, EditorDialog.class);
      if (editorDialog != null) {
        object.editorDialog = editorDialog;
      } else {
        throw new IllegalArgumentException("editorDialog 不能为空");
      }
    }
  }

  @Override
  public final void inject(EvolvedDialogPresenter object) {
    object.backPressListeners = null;
    object.editorActivityViewModel = null;
    object.editorDialog = null;
  }

  private void initialize() {
    injectionKeys = new HashSet<>();
    injectionTypes = new HashSet<>();
    injectionKeys.add("back_press_listeners");
    injectionKeys.add("editor_activity_view_model");
    injectionTypes.add(EditorDialog.class);
  }
}
