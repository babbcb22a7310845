/*
 * Exposes fields of an EditorActivity to the annotation accessor framework under string keys, so
 * other components can read and replace them through an AccessorBundle. delegate() looks up the
 * framework's provider for EditorActivity once and must run before populate(). populate() first
 * lets that provider fill the bundle and then adds one Accessor per key. Each accessor's get and
 * set act on the live activity captured at populate time, so reads reflect the activity's current
 * state rather than a snapshot. The video effect entry differs because it goes through the
 * activity's timeline instead of a plain field.
 */
package com.drarotro.videostudio.ui.editor;

import com.smile.gifshow.annotation.provider.v2.Accessor;
import com.smile.gifshow.annotation.provider.v2.AccessorBundle;
import com.smile.gifshow.annotation.provider.v2.AccessorProvider;
import com.smile.gifshow.annotation.provider.v2.Accessors;
import com.drarotro.VNICore.ScriptEffect;
import com.drarotro.videostudio.ui.editor.resprocess.TypesetManager;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.List;
import java.util.Map;

public final class EditorActivityAccessorProvider implements AccessorProvider<EditorActivity> {
  /**
   * Provider for EditorActivity obtained from Accessors; it stays null until delegate() is first
   * called, and populate() dereferences it.
   */
  private AccessorProvider accessor;
  
  @Override
  public final AccessorProvider<EditorActivity> delegate() {
    // The lookup happens only once; later calls keep the cached provider and return this same
    // instance.
    if (this.accessor != null)
      return this; 
    this.accessor = Accessors.getInstance().getProviderOrNoop(EditorActivity.class);
    return this;
  }
  
  @Override
  public final void populate(AccessorBundle paramAccessorBundle, final EditorActivity activity) {
    // Entries from the framework's own provider go in first, and the keys below are added after
    // them.
    this.accessor.delegate().populate(paramAccessorBundle, activity);
    // Each accessor closes over the activity argument, so set() changes the activity's field
    // itself; every set() casts its argument, so a value of another type throws
    // ClassCastException.
    paramAccessorBundle.put("Toning_item_map", new Accessor() {
          @Override
          public Object get() {
            return getToningItems();
          }

          @Override
          public void set(Object o) {
            setToningItems((Map) o);
          }

          public void setToningItems(Map param1Map) {
            activity.toningItems = param1Map;
          }
          
          public Map getToningItems() {
            return activity.toningItems;
          }
        });
    // The key names back-press listeners, but the value read and written is activity.dialogStack.
    paramAccessorBundle.put("back_press_listeners", new Accessor() {
          @Override
          public Object get() {
            return getBackPressListeners();
          }

          @Override
          public void set(Object o) {
            setBackPressListeners((List) o);
          }

          public void setBackPressListeners(List param1List) {
            activity.dialogStack = param1List;
          }
          
          public List getBackPressListeners() {
            return activity.dialogStack;
          }
        });
    paramAccessorBundle.put("editor_activity_view_model", new Accessor() {
          @Override
          public Object get() {
            return getViewModel();
          }

          @Override
          public void set(Object o) {
            setViewModel((EditorActivityViewModel) o);
          }

          public void setViewModel(EditorActivityViewModel param1EditorActivityViewModel) {
            activity.editorViewModel = param1EditorActivityViewModel;
          }
          
          public EditorActivityViewModel getViewModel() {
            return activity.editorViewModel;
          }
        });
    // The video_editor key is backed by activity.audioManager2, typed as VideoEditMediator.
    paramAccessorBundle.put("video_editor", new Accessor() {
          @Override
          public Object get() {
            return getVideoEditor();
          }

          @Override
          public void set(Object o) {
            setVideoEditor((VideoEditMediator) o);
          }

          public void setVideoEditor(VideoEditMediator param1VideoEditMediator) {
            activity.audioManager2 = param1VideoEditMediator;
          }
          
          public VideoEditMediator getVideoEditor() {
            return activity.audioManager2;
          }
        });
    paramAccessorBundle.put("from", new Accessor() {
          @Override
          public Object get() {
            return getSource();
          }

          @Override
          public void set(Object o) {
            setSource((EditorActivity.From) o);
          }

          public void setSource(EditorActivity.From param1From) {
            activity.from = param1From;
          }
          
          public EditorActivity.From getSource() {
            return activity.from;
          }
        });
    paramAccessorBundle.put("get_item_id", new Accessor() {
          @Override
          public Object get() {
            return getItemId();
          }

          @Override
          public void set(Object o) {
            setItemId((String) o);
          }

          public void setItemId(String param1String) {
            activity.draftItemId = param1String;
          }
          
          public String getItemId() {
            return activity.draftItemId;
          }
        });
    // This value is derived, not stored: reading asks the timeline for its current script effect,
    // and writing copies only the effect's project into the timeline.
    paramAccessorBundle.put("video_effect", new Accessor() {
          @Override
          public Object get() {
            return getVideoEffect();
          }

          @Override
          public void set(Object o) {
            setVideoEffect((ScriptEffect) o);
          }

          public void setVideoEffect(ScriptEffect param1ScriptEffect) {
            // Setting does nothing when the timeline does not exist yet or the value is null, so
            // null cannot be used to clear the effect.
            if (activity.timeline == null || param1ScriptEffect == null)
              return;
            activity.timeline.setProject(param1ScriptEffect.getProject());
          }
          
          public ScriptEffect getVideoEffect() {
            // Returns null until the activity has a timeline.
            return activity.timeline == null ? null : activity.timeline.getScriptEffect();
          }
        });
    // The key says product, but the value is activity.projectId.
    paramAccessorBundle.put("editor_product_id", new Accessor() {
          @Override
          public Object get() {
            return getProjectId();
          }

          @Override
          public void set(Object o) {
            setProjectId((String) o);
          }

          public void setProjectId(String param1String) {
            activity.projectId = param1String;
          }
          
          public String getProjectId() {
            return activity.projectId;
          }
        });
    paramAccessorBundle.put("type_set_manager", new Accessor() {
          @Override
          public Object get() {
            return getTypesetManager();
          }

          @Override
          public void set(Object o) {
            setTypesetManager((TypesetManager) o);
          }

          public void setTypesetManager(TypesetManager param1TypesetManager) {
            activity.typesetManager = param1TypesetManager;
          }
          
          public TypesetManager getTypesetManager() {
            return activity.typesetManager;
          }
        });
    // The class-keyed entry overrides only get and exposes the activity object itself; if the
    // bundle rejects it with IllegalArgumentException, populate returns normally and the
    // string-keyed entries above stay in place.
    try {
      paramAccessorBundle.put(EditorActivity.class, new Accessor() {
            @Override
            public Object get() {
              return getActivity();
            }

            public EditorActivity getActivity() {
              return activity;
            }
          });
      return;
    } catch (IllegalArgumentException illegalArgumentException) {
      return;
    } 
  }
}
