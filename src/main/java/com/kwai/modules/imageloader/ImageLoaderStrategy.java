/*
 * The contract ImageLoader2 delegates to: loading into a view, preloading, and receiving the debug
 * flag.
 */
package com.kwai.modules.imageloader;

import android.view.View;

public interface ImageLoaderStrategy {
    /**
     * 加载图片
     */
    void loadImage(View target, ImageRequest2 params);

    /**
     * 预加载图片
     */
    void preloadImage(ImageRequest2 imageRequest);

    /**
     * 是否开启调试
     */
    void setDebugEnable(boolean enable);
}
