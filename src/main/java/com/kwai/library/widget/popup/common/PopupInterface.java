package com.kwai.library.widget.popup.common;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Callback types shared by the popups and toasts.
 */
public final class PopupInterface {

  private PopupInterface() {}

  /** Runs an enter or exit animation on the view and reports its end through the listener. */
  public interface AnimatorCallback {
    void onStartAnimator(@NonNull View targetView, @NonNull Animator.AnimatorListener listener);
  }

  /** Which popups already showing in the same activity make a new one wait for them to go. */
  public enum Excluded {
    /** Shows at once, whatever else is showing. */
    NOT_AGAINST,
    /** Waits while a popup of the same popupType is showing. */
    SAME_TYPE,
    /** Waits while any popup is showing. */
    ALL_TYPE
  }

  /** Makes the popup's view; container is the popup's full-window frame (not yet attached to it). */
  public interface OnViewCreator {
    @NonNull
    View onCreateView(@NonNull Popup popup, @NonNull LayoutInflater inflater,
        @NonNull ViewGroup container, @Nullable Bundle savedInstanceState);
  }

  /** A view creator that inflates one layout. */
  public static class LayoutViewCreator implements OnViewCreator {
    @LayoutRes
    private final int layoutRes;

    public LayoutViewCreator(@LayoutRes int layoutRes) {
      this.layoutRes = layoutRes;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull Popup popup, @NonNull LayoutInflater inflater,
        @NonNull ViewGroup container, @Nullable Bundle savedInstanceState) {
      return inflater.inflate(layoutRes, container, false);
    }
  }

  /** Told when a popup has shown and when it has gone, with the code it was dismissed with. */
  public interface OnVisibilityListener {
    void onShow(@NonNull Popup popup);

    void onDismiss(@NonNull Popup popup, int dismissType);
  }
}
