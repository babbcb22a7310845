/*
 * Hooks for animating a view holder being added or removed, each with a variant that takes a
 * ViewPropertyAnimatorListener for the animation's callbacks.
 */
package jp.wasabeef.recyclerview.animators.callbacks;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

public interface ItemAnimateCallbacks {

  void animateRemove(RecyclerView.ViewHolder holder);

  void animateAdd(RecyclerView.ViewHolder holder);

  void animateRemove(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

  void animateAdd(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);
}
