/*
 * Supplies a TransitionPresenter with the editor activity view model, held by a source object
 * under one string key, and can clear it again. The constructor runs initKeys first, so before any
 * injection call the key set holds that single key and the class set is empty.
 */
package com.kwai.bigshot.videoeditor.presenter.transition;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.HashSet;
import java.util.Set;

public final class TransitionPresenterInjector implements Injector<TransitionPresenter> {
  private Set<String> injectionKeys;
  private Set<Class> injectionClasses;

  public TransitionPresenterInjector() {
    this.initKeys();
  }

  @Override
  public final void injectWith(TransitionPresenter targetObject, Object source) {
    // Reads editor_activity_view_model into editorActivityViewModel. An absent key leaves the field
    // unchanged, and a null value throws IllegalArgumentException.
    if (Injections.has(source, "editor_activity_view_model")) {
      EditorActivityViewModel localEditorViewModel = (EditorActivityViewModel) Injections.get(source, "editor_activity_view_model");
      if (localEditorViewModel == null) throw new IllegalArgumentException("editorActivityViewModel 不能为空");
      targetObject.editorActivityViewModel = localEditorViewModel;
    }
  }

  @Override
  public final void inject(TransitionPresenter targetObject) {
    // Drops the view model reference without consulting a source, so it needs no source object at
    // all.
    targetObject.editorActivityViewModel = null;
  }

  private void initKeys() {
    this.injectionKeys = new HashSet();
    this.injectionClasses = new HashSet();
    // This is the same key string that injectWith tests, so the two must change together.
    this.injectionKeys.add("editor_activity_view_model");
  }
}
