/*
 * Gives a RecordPresenter the editor view model from an injection context, looked up by one string
 * key. injectWith assigns the field only when that key is present. inject, given no context,
 * resets the field to null.
 */
package com.kwai.bigshot.videoeditor.presenter.record;

import com.smile.gifshow.annotation.inject.Injections;

import java.util.HashSet;
import java.util.Set;

public final class RecordEditorViewModelInjector implements com.smile.gifshow.annotation.inject.Injector<RecordPresenter> {

  @Override
  public final void injectWith(RecordPresenter object, Object extra) {
    // A failed check leaves editorActivityViewModel as is. A passed check with a null value throws.
    if (Injections.has(extra, "editor_activity_view_model")) {
      com.drarotro.videostudio.ui.model.EditorActivityViewModel obj = (com.drarotro.videostudio.ui.model.EditorActivityViewModel) Injections.get(extra, "editor_activity_view_model");
      if (obj == null) {
        throw new IllegalArgumentException("editorActivityViewModel 不能为空");
      }
      object.editorActivityViewModel = (com.drarotro.videostudio.ui.model.EditorActivityViewModel) obj;
    }
  }

  @Override
  public final void inject(RecordPresenter object) {
    // Nothing is read from a context here, so calling this after injectWith discards the injected
    // model.
    object.editorActivityViewModel = null;
  }

  /**
   * Holds the single string key that injectWith reads. classKeys stays empty because nothing here
   * is looked up by class.
   */
  private Set<String> stringKeys;

  private Set<Class> classKeys;

  public RecordEditorViewModelInjector() {
    initKeys();
  }

  private void initKeys() {
    this.stringKeys = new HashSet<String>();
    this.classKeys = new HashSet<Class>();

    this.stringKeys.add("editor_activity_view_model");
  }
}
