/*
 * Factory methods that start from a copy of Toast2's default builder, set text, icon and activity,
 * optionally apply Options, and show the result through Toast2.create. Every overload ends in the
 * four-argument makeToast. Overloads with an explicit null icon or null options keep the default
 * builder's icon-less look and settings, while makeToast(msg, options) adds the toast_error icon.
 * The same class supplies the default enter and exit animations that each Toast2.Builder picks up
 * when it is created.
 */
package com.kwai.library.widget.popup.toast;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.kwai.library.widget.popup.R;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.common.PopupUtils;

public class Toasts {
  public static Toast2 makeToast(CharSequence msg) {
    return makeToast(msg, false);
  }

  public static Toast2 makeToast(CharSequence msg, boolean durShort) {
    // Passes -1 (1500 ms), which is used only when durShort is true.
    return makeToast(msg, durShort, -1);
  }

  /**
   * 生成一个新的Toast实例
   *
   * @param msg         要显示的消息
   * @param isShortDur  是否使用指定的显示时间（同时开启无障碍播报）
   * @param durDuration 显示时间
   * @return Toast实例
   */
  public static Toast2 makeToast(CharSequence msg, boolean isShortDur, int durDuration) {
    if (isShortDur) {
      Options options = new Options();
      options.setDuration(durDuration);
      options.setAnnounce(true);
      return makeToast(msg, null, options);
    } else {
      // Null icon and null options, so the toast uses the default builder's duration, reshow and
      // announce settings.
      return makeToast(msg, null, null);
    }
  }

  /**
   * 根据资源Id 获取新的Toast实例
   */
  public static Toast2 makeToastFromResource(@StringRes int msgId) {
    // Same as makeToast2, but the message is looked up from a string resource first.
    return makeToastWithOptions(PopupUtils.getString(msgId), true);
  }

  /**
   * 允许自定义Toast 的信息提示
   */
  public static Toast2 makeToast2(CharSequence msg) {
    return makeToastWithOptions(msg, true);
  }

  /**
   * 提供传递自定义的选项
   *
   * @param msg      要显示的字符串消息。
   * @param announce 是否通过无障碍服务播报消息。
   */
  public static Toast2 makeToastWithOptions(CharSequence msg, final boolean announce) {
    Options options = new Options();
    options.setAnnounce(announce);
    // This path adds the toast_error icon and leaves the duration at the Options default of -1,
    // that is 1500 ms.
    return makeToast(msg, options);
  }


  public static Toast2 makeToast(CharSequence msg, Options options) {
    return makeToast(msg, PopupUtils.getDrawable(R.drawable.toast_error), options);
  }

  public static Toast2 makeToast(CharSequence msg, Drawable icon, Options options) {
    return makeToast(msg, icon, options, null);
  }

  public static Toast2 makeToast(CharSequence msg, Drawable icon, Options options, Activity activity) {
    Toast2.Builder builder = Toast2.getDefaultBuilder()
                                     .setText(msg)
                                     .setActivity(activity)
                                     .setIcon(icon);

    // Without options the builder keeps the duration, reshowable and announce values copied from
    // the default builder.
    if (options != null) {
      builder.setDuration(options.getDuration());
      // Options has no setter for cancelable, so every options-based toast stays reshowable.
      builder.setReshowable(options.isCancelable());
      builder.setAnnounce(options.isAnnounce());
    }
    return Toast2.create(builder);
  }

  /**
   * Settings that override the default builder: duration defaults to -1 (1500 ms) and announce
   * defaults to false.
   */
  public static class Options {
    private boolean cancelable = true;
    private boolean announce = false;
    private int duration = -1;

    public boolean isCancelable() {
      return cancelable;
    }

    public int getDuration() {
      return duration;
    }

    public void setDuration(int duration) {
      this.duration = duration;
    }

    public boolean isAnnounce() {
      return announce;
    }

    public void setAnnounce(boolean announce) {
      this.announce = announce;
    }
  }

  @NonNull
  public static PopupInterface.AnimatorCallback getShowAnimator() {
    // A new callback object is returned on each call; the listener it receives is what lets Toast2
    // start the queue timeout when the animation ends.
    return (@NonNull final View targetView, @NonNull final Animator.AnimatorListener listener) -> animateIn(targetView, listener);
  }

  private static void animateIn(@NonNull final View targetView, @NonNull final Animator.AnimatorListener listener) {
    // Fades in from transparent while growing from 90% to full size over 300 ms, decelerating.
    final ObjectAnimator alpha = ObjectAnimator.ofFloat(targetView, View.ALPHA, 0f, 1f);
    final ObjectAnimator sx = ObjectAnimator.ofFloat(targetView, View.SCALE_X, 0.9f, 1f);
    final ObjectAnimator sy = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 0.9f, 1f);
    final AnimatorSet set = new AnimatorSet();
    set.playTogether(alpha, sx, sy);
    set.setDuration(300);
    set.setInterpolator(new DecelerateInterpolator(1.5f));
    // The listener must be attached before start so its end callback, which starts the hide
    // timeout, is not missed.
    set.addListener(listener);
    set.start();
  }

  @NonNull
  public static PopupInterface.AnimatorCallback getHideAnimator() {
    return (@NonNull final View targetView, @NonNull final Animator.AnimatorListener listener) -> animateOut(targetView, listener);
  }

  private static void animateOut(@NonNull final View targetView, @NonNull final Animator.AnimatorListener listener) {
    // Reverse of the enter animation, but shorter at 240 ms; when it ends, the listener removes
    // the toast view.
    final ObjectAnimator alpha = ObjectAnimator.ofFloat(targetView, View.ALPHA, 1f, 0f);
    final ObjectAnimator scx = ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1f, 0.9f);
    final ObjectAnimator scy = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1f, 0.9f);
    final AnimatorSet set = new AnimatorSet();
    set.playTogether(alpha, scx, scy);
    set.setDuration(240);
    set.setInterpolator(new DecelerateInterpolator(1.5f));
    set.addListener(listener);
    set.start();
  }
}
