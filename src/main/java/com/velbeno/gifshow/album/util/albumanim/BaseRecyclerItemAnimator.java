package com.velbeno.gifshow.album.util.albumanim;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

/**
 * An item animator whose add and remove animations a subclass gives (animateAddImpl,
 * animateRemoveImpl, on the view's own ViewPropertyAnimator); moves and changes are not animated.
 * Adds and removes wait for runPendingAnimations; a subclass's animation end takes its holder out
 * of the running list and calls dispatchFinishedIfDone.
 */
public abstract class BaseRecyclerItemAnimator extends SimpleItemAnimator {

  private final ArrayList<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
  private final ArrayList<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
  private final ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
  private final ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();

  /** Puts the added item in its start state (e.g. invisible) before its animation runs. */
  protected void preAnimateAdd(RecyclerView.ViewHolder viewHolder) {
  }

  protected abstract ViewPropertyAnimator animateAddImpl(RecyclerView.ViewHolder holder, View view,
      ViewPropertyAnimator animation, ArrayList<RecyclerView.ViewHolder> addAnimations);

  protected abstract ViewPropertyAnimator animateRemoveImpl(RecyclerView.ViewHolder holder, View view,
      ViewPropertyAnimator animation, ArrayList<RecyclerView.ViewHolder> removeAnimations);

  /** Stops whatever runs on the view; subclasses also undo what their animations change. */
  protected void clearView(View view) {
    view.animate().cancel();
  }

  @Override
  public boolean animateRemove(RecyclerView.ViewHolder holder) {
    endAnimation(holder);
    pendingRemoves.add(holder);
    return true;
  }

  @Override
  public boolean animateAdd(RecyclerView.ViewHolder holder) {
    endAnimation(holder);
    preAnimateAdd(holder);
    pendingAdds.add(holder);
    return true;
  }

  @Override
  public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
    dispatchMoveFinished(holder);
    return false;
  }

  @Override
  public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
      int fromLeft, int fromTop, int toLeft, int toTop) {
    dispatchChangeFinished(oldHolder, true);
    if (newHolder != null && newHolder != oldHolder) {
      dispatchChangeFinished(newHolder, false);
    }
    return false;
  }

  @Override
  public void runPendingAnimations() {
    // removes first, so that the items that leave make room for the ones that come
    for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) {
      removeAnimations.add(holder);
      animateRemoveImpl(holder, holder.itemView, holder.itemView.animate(), removeAnimations).start();
    }
    pendingRemoves.clear();
    for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
      addAnimations.add(holder);
      animateAddImpl(holder, holder.itemView, holder.itemView.animate(), addAnimations).start();
    }
    pendingAdds.clear();
  }

  @Override
  public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
    // a running animation ends through its own end listener, which dispatches
    item.itemView.animate().cancel();
    if (pendingRemoves.remove(item)) {
      clearView(item.itemView);
      dispatchRemoveFinished(item);
    }
    if (pendingAdds.remove(item)) {
      clearView(item.itemView);
      dispatchAddFinished(item);
    }
    dispatchFinishedIfDone();
  }

  @Override
  public void endAnimations() {
    for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) {
      endAnimation(holder);
    }
    for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
      endAnimation(holder);
    }
    for (RecyclerView.ViewHolder holder : new ArrayList<>(removeAnimations)) {
      holder.itemView.animate().cancel();
    }
    for (RecyclerView.ViewHolder holder : new ArrayList<>(addAnimations)) {
      holder.itemView.animate().cancel();
    }
    removeAnimations.clear();
    addAnimations.clear();
    dispatchAnimationsFinished();
  }

  @Override
  public boolean isRunning() {
    return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty() || !addAnimations.isEmpty()
        || !removeAnimations.isEmpty();
  }

  /** Tells the RecyclerView that all animations are over, once none is pending or running. */
  protected void dispatchFinishedIfDone() {
    if (!isRunning()) {
      dispatchAnimationsFinished();
    }
  }
}
