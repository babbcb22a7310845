/*
 * Creates strategies for ImageLoader2's service lookup and supplies the message logged when
 * creation throws.
 */
package com.kwai.modules.imageloader;

import android.content.Context;

public interface ImageLoaderStrategyFactory {

    /**
     * 创建一个图片加载策略实例
     */
    ImageLoaderStrategy createStrategy(Context context);

    /**
     * 创建失败，提供信息给使用者
     *
     * @return 返回失败提示信息
     */
    String hintOnError();
}
