package com.kwai.library.widget.popup.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A popup shown inside its activity's window: a full-window frame with the builder's background
 * that holds the view the builder's view creator makes, centred unless the view says otherwise.
 * It also manages the popups of each activity: one whose {@link PopupInterface.Excluded} rule is
 * broken by a popup already showing waits, and shows when that one is dismissed, in the order
 * they were asked to show. Back and a touch outside the view cancel the popup. Main thread only.
 *
 * <p>Dismiss codes used by the popups: 1 back, 2 touch outside, 3 negative or close, 4 positive or
 * a list item.
 */
public class Popup {
  public static final int DISMISS_BACK = 1;
  public static final int DISMISS_TOUCH_OUTSIDE = 2;

  private static final Map<Activity, List<Popup>> showingPopups = new WeakHashMap<>();
  private static final Map<Activity, List<Popup>> waitingPopups = new WeakHashMap<>();

  protected final Builder popupBuilder;
  protected View popupView;
  private FrameLayout rootLayout;
  private boolean showing;
  private boolean dismissing;

  protected Popup(Builder builder) {
    this.popupBuilder = builder;
  }

  /** Shows at once, or queues behind the popups its rule waits for; a second call does nothing. */
  public Popup show() {
    Activity activity = getActivity();
    if (showing || activity.isFinishing() || popupsOf(waitingPopups, activity).contains(this)) {
      return this;
    }
    if (isBlocked()) {
      popupsOf(waitingPopups, activity).add(this);
      return this;
    }
    showNow();
    return this;
  }

  /** Dismisses a showing popup after its exit animation, or drops a waiting one. */
  public void dismiss(int dismissType) {
    if (!showing) {
      popupsOf(waitingPopups, getActivity()).remove(this);
      return;
    }
    if (dismissing) {
      return;
    }
    dismissing = true;
    onDismissPopup(null);
    if (popupBuilder.outAnimatorCallback == null) {
      removeNow();
      return;
    }
    popupBuilder.outAnimatorCallback.onStartAnimator(popupView, new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        removeNow();
      }
    });
  }

  /** A dismiss because the user backed out (back, outside, negative, close). */
  public void cancel(int dismissType) {
    dismiss(dismissType);
  }

  public boolean isShowing() {
    return showing;
  }

  @NonNull
  public Activity getActivity() {
    return popupBuilder.activity;
  }

  @Nullable
  public View getPopupView() {
    return popupView;
  }

  /** A view of the popup's own view by id; null before it shows or when there is none. */
  @Nullable
  public View findViewById(int id) {
    return popupView == null ? null : popupView.findViewById(id);
  }

  /** Called once the view is in the window, before the enter animation. */
  protected void onShowPopup(@Nullable Bundle savedInstanceState) {
  }

  /** Called when the dismiss starts, before the exit animation. */
  protected void onDismissPopup(@Nullable Bundle savedInstanceState) {
  }

  private boolean isBlocked() {
    for (Popup other : popupsOf(showingPopups, getActivity())) {
      switch (popupBuilder.excluded) {
        case ALL_TYPE:
          return true;
        case SAME_TYPE:
          if (popupBuilder.popupType.equals(other.popupBuilder.popupType)) {
            return true;
          }
          break;
        default:
          break;
      }
    }
    return false;
  }

  private void showNow() {
    Activity activity = getActivity();
    ViewGroup container = activity.findViewById(android.R.id.content);
    rootLayout = new FrameLayout(activity);
    rootLayout.setBackground(popupBuilder.backgroundDrawable);
    rootLayout.setOnClickListener(v -> cancel(DISMISS_TOUCH_OUTSIDE));
    rootLayout.setFocusableInTouchMode(true);
    rootLayout.setOnKeyListener((v, keyCode, event) -> {
      if (keyCode != KeyEvent.KEYCODE_BACK) {
        return false;
      }
      if (event.getAction() == KeyEvent.ACTION_UP) {
        cancel(DISMISS_BACK);
      }
      return true;
    });
    popupView = popupBuilder.viewCreator.onCreateView(this, LayoutInflater.from(activity), rootLayout, null);
    // Touches on the popup's own view must not reach the frame, which cancels.
    popupView.setClickable(true);
    FrameLayout.LayoutParams params = popupView.getLayoutParams() instanceof FrameLayout.LayoutParams
        ? (FrameLayout.LayoutParams) popupView.getLayoutParams()
        : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
      params.gravity = Gravity.CENTER;
    }
    rootLayout.addView(popupView, params);
    container.addView(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    rootLayout.requestFocus();
    showing = true;
    popupsOf(showingPopups, activity).add(this);
    onShowPopup(null);
    if (popupBuilder.inAnimatorCallback != null) {
      popupBuilder.inAnimatorCallback.onStartAnimator(popupView, new AnimatorListenerAdapter() {});
    }
  }

  private void removeNow() {
    Activity activity = getActivity();
    if (rootLayout.getParent() instanceof ViewGroup) {
      ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
    }
    showing = false;
    dismissing = false;
    popupsOf(showingPopups, activity).remove(this);
    // The waiting popups get their turn in the order they were shown.
    List<Popup> waiting = popupsOf(waitingPopups, activity);
    for (Popup next : new ArrayList<>(waiting)) {
      if (!activity.isFinishing() && !next.isBlocked()) {
        waiting.remove(next);
        next.showNow();
      }
    }
  }

  private static List<Popup> popupsOf(Map<Activity, List<Popup>> popups, Activity activity) {
    List<Popup> list = popups.get(activity);
    if (list == null) {
      list = new ArrayList<>();
      popups.put(activity, list);
    }
    return list;
  }

  /** The settings of one popup; show() builds and shows it. */
  public static class Builder {
    protected final Activity activity;
    protected String popupType = "popup_type_default";
    protected PopupInterface.Excluded excluded = PopupInterface.Excluded.NOT_AGAINST;
    @Nullable
    protected Drawable backgroundDrawable;
    @Nullable
    protected PopupInterface.AnimatorCallback inAnimatorCallback;
    @Nullable
    protected PopupInterface.AnimatorCallback outAnimatorCallback;
    protected PopupInterface.OnViewCreator viewCreator;

    public Builder(@NonNull Activity activity) {
      this.activity = activity;
    }

    public <T extends Builder> T setViewCreator(@NonNull PopupInterface.OnViewCreator viewCreator) {
      this.viewCreator = viewCreator;
      return (T) this;
    }

    public Popup createPopup() {
      return new Popup(this);
    }

    public Popup show() {
      return createPopup().show();
    }
  }
}
