/*
 * Sets a SpeedPresenter's editor view model from an injection context under the string key
 * editor_activity_view_model. injectWith writes the field only when that key exists and rejects a
 * null value. inject resets the field to null without reading any context.
 */
package com.kwai.bigshot.videoeditor.presenter.speed;

import com.smile.gifshow.annotation.inject.Injections;

import java.util.HashSet;
import java.util.Set;

public final class SpeedEditorViewModelInjector implements com.smile.gifshow.annotation.inject.Injector<SpeedPresenter> {

  @Override
  public final void injectWith(SpeedPresenter object, Object extra) {
    // A failed check leaves editorActivityViewModel unchanged. A passed check with a null value throws.
    if (Injections.has(extra, "editor_activity_view_model")) {
      com.drarotro.videostudio.ui.model.EditorActivityViewModel obj = (com.drarotro.videostudio.ui.model.EditorActivityViewModel) Injections.get(extra, "editor_activity_view_model");
      if (obj == null) {
        throw new IllegalArgumentException("editorActivityViewModel 不能为空");
      }
      object.editorActivityViewModel = (com.drarotro.videostudio.ui.model.EditorActivityViewModel) obj;
    }
  }

  @Override
  public final void inject(SpeedPresenter object) {
    // Undoes any earlier injectWith, because the field becomes null whatever it held before.
    object.editorActivityViewModel = null;
  }

  /**
   * Lists the one string key read by injectWith. No class key is registered, so classKeys is left
   * empty.
   */
  private Set<String> stringKeys;

  private Set<Class> classKeys;

  public SpeedEditorViewModelInjector() {
    initKeys();
  }

  private void initKeys() {
    this.stringKeys = new HashSet<String>();
    this.classKeys = new HashSet<Class>();

    this.stringKeys.add("editor_activity_view_model");
  }
}
