package com.kwai.library.widget.popup.common;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Callback types shared by the popups and toasts.
 */
public final class PopupInterface {

  private PopupInterface() {}

  /** Runs an enter or exit animation on the view and reports its end through the listener. */
  public interface AnimatorCallback {
    void onStartAnimator(@NonNull View targetView, @NonNull Animator.AnimatorListener listener);
  }
}
