/*
 * Static helpers that resolve resources, colors and screen metrics through the context held by
 * AlbumComponent.INSTANCE, so that context must be available before any call. The width and height
 * getters query the default display each time. The longest and shortest sides are measured once
 * and then cached, and the content-offset helpers find android.R.id.content from the root of a
 * given view.
 */
package com.velbeno.gifshow.album.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.velbeno.gifshow.album.impl.AlbumComponent;

public class ScreenUtils {
  /**
   * Zero means not measured yet. Storing the max and min of width and height makes the values the
   * same in either orientation, so the cache stays valid after rotation.
   */
  private static int cachedMaxSide;
  private static int cachedMinSide;

  public static Context getContext() {
    return AlbumComponent.INSTANCE.getContext();
  }

  /**
   * Adds 0.5 before truncating, to round to the nearest pixel: 10dp at a density of 2.75 gives
   * 27.5 + 0.5, which truncates to 28.
   */
  public static int dp2px(float dp) {
    final float scale = getContext().getResources().getDisplayMetrics().density;
    return (int) (dp * scale + 0.5f);
  }

  public static int getDimensionPixelSize(int resId) {
    return getContext().getResources().getDimensionPixelOffset(resId);
  }

  public static String getString(int resId) {
    return getContext().getResources().getString(resId);
  }

  public static String getFormattedString(int resId, String formatArg) {
    return getContext().getResources().getString(resId, formatArg);
  }

  public static int getColorValue(int colorId) {
    return ContextCompat.getColor(getContext(), colorId);
  }

  public static int getScreenHeight() {
    DisplayMetrics dm = new DisplayMetrics();
    ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
    return dm.heightPixels;
  }

  public static int getScreenWidth() {
    DisplayMetrics dm = new DisplayMetrics();
    ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
    return dm.widthPixels;
  }

  /**
   * Returns 0 when the root has no content view, so callers get an offset of zero rather than an
   * exception.
   */
  public static int getContentTop(View view) {
    View contentView = view.getRootView().findViewById(android.R.id.content);
    if (null != contentView) {
      return contentView.getTop();
    }
    return 0;
  }

  public static int getContentLeft(View view) {
    View contentView = view.getRootView().findViewById(android.R.id.content);
    if (null != contentView) {
      return contentView.getLeft();
    }
    return 0;
  }

  /**
   * The display is queried only while the cached value is 0, so after the first nonzero result,
   * later calls return it without any system service lookup.
   */
  public static int getMaxScreenSide() {
    if (cachedMaxSide == 0) {
      DisplayMetrics dm = new DisplayMetrics();
      ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).
          getDefaultDisplay().getMetrics(dm);
      cachedMaxSide = Math.max(dm.widthPixels, dm.heightPixels);
    }
    return cachedMaxSide;
  }

  public static int getMinScreenSide() {
    if (cachedMinSide == 0) {
      DisplayMetrics dm = new DisplayMetrics();
      ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).
          getDefaultDisplay().getMetrics(dm);
      cachedMinSide = Math.min(dm.widthPixels, dm.heightPixels);
    }
    return cachedMinSide;
  }
}
