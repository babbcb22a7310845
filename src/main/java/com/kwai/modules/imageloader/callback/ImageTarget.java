/*
 * Load receiver: placeholder display, typed resource delivery, and the class accepted.
 */
package com.kwai.modules.imageloader.callback;

import android.graphics.drawable.Drawable;

/**
 * 图片加载目标接口
 */
public interface ImageTarget<T> {
  void showPlaceholder(Drawable placeholder);

  void onResourceReady(T resource);

  Class<? extends T> getResourceClass();
}
