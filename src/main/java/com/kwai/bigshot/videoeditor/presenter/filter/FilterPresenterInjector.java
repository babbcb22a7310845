/*
 * Supplies FilterPresenter with the editor view model and a ScriptEffect from a caller context.
 * The view model is written to a field, but the effect under "video_effect" is passed through
 * setFilterEngine, so that setter runs at injection time. inject clears both, passing null to the
 * same setter.
 */
package com.kwai.bigshot.videoeditor.presenter.filter;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.VNICore.ScriptEffect;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.HashSet;
import java.util.Set;

public final class FilterPresenterInjector implements Injector<FilterPresenter> {
  private Set<String> injectionKeys;
  private Set<Class> injectionTypes;

  public FilterPresenterInjector() {
    initialize();
  }

  @Override
  public final void injectWith(FilterPresenter object, Object callerContext) {
    if (Injections.has(callerContext, "editor_activity_view_model")) {
      EditorActivityViewModel editorActivityViewModel = (EditorActivityViewModel) Injections.get(callerContext, "editor_activity_view_model");
      if (editorActivityViewModel != null) {
        object.editorActivityViewModel = editorActivityViewModel;
      } else {
        throw new IllegalArgumentException("editorActivityViewModel 不能为空");
      }
    }
    // If the view model step throws, this lookup never runs and the filter engine keeps its
    // previous value.
    if (Injections.has(callerContext, "video_effect")) {
      ScriptEffect scriptEffect = (ScriptEffect) Injections.get(callerContext, "video_effect");
      if (scriptEffect != null) {
        object.setFilterEngine(scriptEffect);
      } else {
        throw new IllegalArgumentException("videoEffect 不能为空");
      }
    }
  }

  @Override
  public final void inject(FilterPresenter object) {
    object.editorActivityViewModel = null;
    // Clearing goes through setFilterEngine rather than a field write, so the setter is called
    // with null.
    object.setFilterEngine(null);
  }

  private void initialize() {
    injectionKeys = new HashSet<>();
    injectionTypes = new HashSet<>();
    injectionKeys.add("editor_activity_view_model");
    injectionKeys.add("video_effect");
  }
}
