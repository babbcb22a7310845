/*
 * Puts a view back to its resting state: full opacity, unit scale, no translation or rotation,
 * pivot at the centre, and no leftover interpolator or start delay.
 */
package jp.wasabeef.recyclerview.utils;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Restores the default transform of a view and clears its animator settings.
 */
public final class ViewAnimatorUtils {

  public static void reset(View view) {
    ViewCompat.setAlpha(view, 1);
    ViewCompat.setScaleY(view, 1);
    ViewCompat.setScaleX(view, 1);
    ViewCompat.setTranslationY(view, 0);
    ViewCompat.setTranslationX(view, 0);
    ViewCompat.setRotation(view, 0);
    ViewCompat.setRotationY(view, 0);
    ViewCompat.setRotationX(view, 0);
    // The pivot is set from the measured size with integer division, so a height of 101 gives a
    // pivot of 50; an unmeasured view measures 0 and gets its pivot at the top-left corner.
    ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
    ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
    // A reused view's animator would otherwise keep the interpolator and delay from its last
    // animation.
    ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
  }
}
