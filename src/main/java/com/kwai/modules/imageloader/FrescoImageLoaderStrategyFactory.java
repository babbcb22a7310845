/*
 * Builds a FrescoImageLoaderStrategy for the given context. When ImageLoader2 finds this factory
 * through ServiceLoader and createStrategy throws, it logs the hintOnError text.
 */
package com.kwai.modules.imageloader;

import android.content.Context;

import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoImageLoaderStrategy;

public class FrescoImageLoaderStrategyFactory implements ImageLoaderStrategyFactory {

    @Override
    public ImageLoaderStrategy createStrategy(Context context) {
        return new FrescoImageLoaderStrategy(context);
    }

    @Override
    public String hintOnError() {
        return "Create FrescoImageLoaderStrategy error";
    }
}
