/*
 * Supplies a TextPresenter with the editor activity view model, read from a source object under
 * one string key, and can null that field again. initKeys, run from the constructor, records that
 * key and leaves the class set empty.
 */
package com.kwai.bigshot.videoeditor.presenter.text;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.HashSet;
import java.util.Set;

public final class TextPresenterInjector implements Injector<TextPresenter> {
  private Set<String> injectionKeys;
  private Set<Class> injectionClasses;

  public TextPresenterInjector() {
    this.initKeys();
  }

  @Override
  public final void injectWith(TextPresenter targetObject, Object source) {
    // Reads editor_activity_view_model into editorActivityViewModel. An absent key leaves the
    // field alone, and a null value throws.
    if (Injections.has(source, "editor_activity_view_model")) {
      EditorActivityViewModel localEditorViewModel = (EditorActivityViewModel) Injections.get(source, "editor_activity_view_model");
      if (localEditorViewModel == null) throw new IllegalArgumentException("editorActivityViewModel 不能为空");
      targetObject.editorActivityViewModel = localEditorViewModel;
    }
  }

  @Override
  public final void inject(TextPresenter targetObject) {
    // Clears the view model reference without consulting any source.
    targetObject.editorActivityViewModel = null;
  }

  /**
   * Called only from the constructor, so both sets exist before any injection call.
   */
  private void initKeys() {
    this.injectionKeys = new HashSet();
    this.injectionClasses = new HashSet();
    this.injectionKeys.add("editor_activity_view_model");
  }
}
