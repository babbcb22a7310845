/*
 * Copies the editor activity view model from a caller context into EvolvedPresenter. injectWith
 * looks the value up under the string key "editor_activity_view_model" and stores it in the
 * presenter's field, and rejects a value that is present but null. inject sets that same field to
 * null.
 */
package com.kwai.bigshot.videoeditor.presenter.evolved;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.HashSet;
import java.util.Set;

public final class EditorViewModelInjector implements Injector<EvolvedPresenter> {
  private Set<String> injectionKeys;
  private Set<Class> injectionTypes;

  public EditorViewModelInjector() {
    initialize();
  }

  @Override
  public final void injectWith(EvolvedPresenter object, Object callerContext) {
    // If the key is absent, the field keeps its current value. If the key is present but holds
    // null, IllegalArgumentException is thrown and nothing is assigned.
    if (Injections.has(callerContext, "editor_activity_view_model")) {
      EditorActivityViewModel editorActivityViewModel = (EditorActivityViewModel) Injections.get(callerContext, "editor_activity_view_model");
      if (editorActivityViewModel != null) {
        object.editorActivityViewModel = editorActivityViewModel;
      } else {
        throw new IllegalArgumentException("editorActivityViewModel 不能为空");
      }
    }
  }

  @Override
  public final void inject(EvolvedPresenter object) {
    object.editorActivityViewModel = null;
  }

  private void initialize() {
    injectionKeys = new HashSet<>();
    injectionTypes = new HashSet<>();
    injectionKeys.add("editor_activity_view_model");
  }
}
