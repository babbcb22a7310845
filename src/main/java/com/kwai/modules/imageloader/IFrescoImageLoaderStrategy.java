/*
 * An ImageLoaderStrategy that can also clear the caches it keeps.
 */
package com.kwai.modules.imageloader;

public interface IFrescoImageLoaderStrategy extends ImageLoaderStrategy {
    void clearCaches();
}
