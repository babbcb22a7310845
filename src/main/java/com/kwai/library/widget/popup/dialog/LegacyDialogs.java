/*
 * Older helpers that build and immediately show a PopupDialog, and that supply the enter and exit
 * animations PopupDialog.Builder installs by default. Both animations change the dialog view's
 * alpha and scale and its parent's alpha together, and differ only in direction and duration.
 */
package com.kwai.library.widget.popup.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.kwai.library.widget.popup.R;
import com.kwai.library.widget.popup.common.Popup;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.decorator.DialogContentDecorator;
import com.kwai.library.widget.popup.dialog.decorator.TitlePaddingDecorator;

@Deprecated
public class LegacyDialogs {

  /**
   * Adds the title-padding decorator, and the content decorator is added after it, so both run in
   * that order once the simple layout's views are bound.
   */
  public static PopupDialog createDialog(PopupDialog.Builder builder) {
    return createDialogWithLayout(builder.addContentItem(new TitlePaddingDecorator()),
            R.layout.dialog_layout_simple);
  }

  /**
   * Adds a content decorator and a view creator for the given layout, shows the dialog, and
   * returns the popup that show() produces, cast to PopupDialog.
   */
  public static PopupDialog createDialogWithLayout(PopupDialog.Builder builder,
                                                   final int layoutId) {
    return (PopupDialog) builder
            .addContentItem(new DialogContentDecorator())
            .setViewCreator((popup, inflater, container, savedInstanceState) ->
                    inflateLayout(layoutId, popup, inflater, container, savedInstanceState))
            .show();
  }

  /**
   * Inflates with attachToRoot set to false, so the inflated view itself is returned rather than
   * the container.
   */
  private static View inflateLayout(int layoutId, Popup popup,
                                    LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
    return inflater.inflate(layoutId, container, false);
  }

  /**
   * Each call returns a new callback; the work is done in playEnterAnimation.
   */
  public static PopupInterface.AnimatorCallback enterAnimation() {
    return (target, listener) -> playEnterAnimation(target, listener);
  }

  /**
   * Fades the view from 0 to 1 and scales it from 0.8 to 1 over 300 ms with a decelerating curve,
   * and fades its parent in at the same time.
   */
  private static void playEnterAnimation(View target, Animator.AnimatorListener listener) {
    ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(target, View.ALPHA, 0.0F, 1.0F);
    ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.8F, 1.0F);
    ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.8F, 1.0F);
    // The parent is cast to View, so the target must already be attached to a parent view when the
    // animation starts.
    ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat((View) target.getParent(), View.ALPHA, 0.0F, 1.0F);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(objectAnimator1, objectAnimator2, objectAnimator3, objectAnimator4);
    animatorSet.setDuration(300);
    animatorSet.setInterpolator(new DecelerateInterpolator(1.5f));
    // The listener is optional; when one is given, it gets the start and end callbacks of the
    // whole set, not of each animator.
    if (listener != null) {
      animatorSet.addListener(listener);
    }

    animatorSet.start();
  }

  public static PopupInterface.AnimatorCallback exitAnimation() {
    return (target, listener) -> playExitAnimation(target, listener);
  }

  /**
   * Mirrors the enter animation: it fades the view to 0, shrinks it to 0.8 and fades the parent
   * out, over a shorter 240 ms.
   */
  private static void playExitAnimation(View target, Animator.AnimatorListener listener) {
    ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(target, View.ALPHA, 1.0F, 0.0F);
    ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(target, View.SCALE_X, 1.0F, 0.8F);
    ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1.0F, 0.8F);
    ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat((View) target.getParent(), View.ALPHA, 1.0F, 0.0F);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(objectAnimator1, objectAnimator2, objectAnimator3, objectAnimator4);
    animatorSet.setDuration(240);
    animatorSet.setInterpolator(new DecelerateInterpolator(1.5f));
    if (listener != null) {
      animatorSet.addListener(listener);
    }

    animatorSet.start();
  }

}
