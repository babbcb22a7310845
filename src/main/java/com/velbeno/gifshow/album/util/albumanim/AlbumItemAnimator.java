/*
 * Animates RecyclerView items as they are added and removed. Added items grow from zero alpha and
 * scale, and removed items shrink toward a settable pivot, each over 300 ms with
 * CustomInterpolator. The animators passed in are set up, report start and finish through the
 * dispatch methods, and drop their holder from the given pending list. After each animation the
 * view goes back to full alpha, scale and visibility, so a recycled view is not reused while
 * hidden. setPivot only affects removals that start after it is called.
 */
package com.velbeno.gifshow.album.util.albumanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.anim.CustomInterpolator;

import java.util.ArrayList;

public class AlbumItemAnimator extends BaseRecyclerItemAnimator {

  /**
   * Used only by removals; the default 0,0 makes items shrink toward their top-left corner.
   */
  private float pivotX = 0, pivotY = 0;

  /**
   * Puts the added view in the start state that animateAddImpl grows from; it is made visible so
   * the growth can be seen.
   */
  @Override protected void preAnimateAdd(final RecyclerView.ViewHolder viewHolder) {
    Log.d("AlbumItemAnimator", "addItemAnimator() called with: holder = [" + viewHolder + "]");
    viewHolder.itemView.setVisibility(View.VISIBLE);
    viewHolder.itemView.setAlpha(0);
    viewHolder.itemView.setScaleX(0);
    viewHolder.itemView.setScaleY(0);
  }

  @Override protected ViewPropertyAnimator animateAddImpl(final RecyclerView.ViewHolder holder,
      final View view, final ViewPropertyAnimator animation,
      final ArrayList<RecyclerView.ViewHolder> mAddAnimations) {
    Log.d("AlbumItemAnimator",
        "addItemAnimatorImpl() called with: holder = [" + holder + "], view = [" + view
            + "], animation = [" + animation + "], animations = [" + mAddAnimations + "]");
    animation.alpha(1).scaleX(1).scaleY(1).setDuration(300).setInterpolator(new CustomInterpolator())
        .setListener(new AnimatorListenerAdapter() {

          @Override public void onAnimationStart(final Animator animator) {
            Log.d("AlbumItemAnimator",
                "onAnimationStart() addItemAnimatorImpl called with: animator = [" + animator
                    + "]");
            dispatchAddStarting(holder);
          }

          // A cancelled animator still calls onAnimationEnd afterwards, so the dispatch and list
          // cleanup are left to that callback.
          @Override public void onAnimationCancel(final Animator animator) {
            Log.d("AlbumItemAnimator",
                "onAnimationCancel() addItemAnimatorImpl called with: animator = [" + animator
                    + "]" + ": holder = [" + holder + "]");
            view.setAlpha(1);
            view.setScaleX(1);
            view.setScaleY(1);
            view.setVisibility(View.VISIBLE);
          }

          @Override public void onAnimationEnd(final Animator animator) {
            Log.d("AlbumItemAnimator",
                "onAnimationEnd() addItemAnimatorImpl called with: animator = [" + animator
                    + "]" + ": holder = [" + holder + "]");
            view.setAlpha(1);
            view.setScaleX(1);
            view.setScaleY(1);
            view.setVisibility(View.VISIBLE);
            // The ViewPropertyAnimator belongs to the view and is reused, so a stale listener
            // would fire on later animations.
            animation.setListener(null);
            dispatchAddFinished(holder);
            // The holder is removed before dispatchFinishedIfDone so that check can see the
            // pending list empty.
            mAddAnimations.remove(holder);
            dispatchFinishedIfDone();
          }
        });
    return animation;
  }

  @Override protected ViewPropertyAnimator animateRemoveImpl(final RecyclerView.ViewHolder holder,
      final View view, final ViewPropertyAnimator animation,
      final ArrayList<RecyclerView.ViewHolder> mRemoveAnimations) {
    // Set before the animation starts so the shrink moves toward this point instead of the view's
    // centre.
    view.setPivotX(pivotX);
    view.setPivotY(pivotY);
    animation.alpha(0).scaleX(0).scaleY(0).setDuration(300).setInterpolator(new CustomInterpolator())
        .setListener(new AnimatorListenerAdapter() {
          @Override public void onAnimationStart(final Animator animator) {
            Log.d("AlbumItemAnimator",
                "onAnimationStart() removeItemAnimatorImpl called with: animator = [" + animator
                    + "]");

            dispatchRemoveStarting(holder);
          }

          @Override public void onAnimationEnd(final Animator animator) {
            Log.d("AlbumItemAnimator",
                "onAnimationEnd() removeItemAnimatorImpl called with: animator = [" + animator
                    + "]");
            animation.setListener(null);
            // Restored for reuse by a recycled holder. The centred pivot for a 200×100 view is
            // 100,50.
            view.setAlpha(1);
            view.setScaleX(1);
            view.setScaleY(1);
            // restore the default centered pivot after shrinking toward the custom one
            view.setPivotX(view.getWidth() / 2);
            view.setPivotY(view.getHeight() / 2);
            view.setVisibility(View.VISIBLE);
            dispatchRemoveFinished(holder);
            mRemoveAnimations.remove(holder);
            dispatchFinishedIfDone();
          }
        });
    return animation;
  }

  /**
   * Also resets the scale and alpha that these animations change.
   */
  @Override protected void clearView(final View view) {
    super.clearView(view);
    view.setAlpha(1);
    view.setScaleX(1);
    view.setScaleY(1);
  }

  /**
   * Takes effect on the next call to animateRemoveImpl; removals already running keep their pivot.
   */
  public void setPivot(final float pivotX, final float pivotY) {
    this.pivotX = pivotX;
    this.pivotY = pivotY;
  }
}
