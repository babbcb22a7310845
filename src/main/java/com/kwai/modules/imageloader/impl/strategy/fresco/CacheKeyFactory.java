/*
 * Builds the cache keys the image pipeline uses, substituting a key chosen by buildKey for the
 * source URI. The encoded-image key is that key string alone, while both bitmap keys add the
 * request's resize, rotation and decode options, and the postprocessed key also adds the
 * postprocessor's cache key and class name. The factory and its key generator are created lazily
 * and shared process-wide; FrescoInitializer installs the factory in the pipeline config.
 */
package com.kwai.modules.imageloader.impl.strategy.fresco;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.common.lang.StringUtils;
import com.kwai.modules.imageloader.IdentityUrlTransformer;
import com.kwai.modules.imageloader.ImageSpec;
import com.kwai.modules.imageloader.UrlTransformer;

class CacheKeyFactory extends DefaultCacheKeyFactory {
  private static CacheKeyFactory  instance;
  private static UrlTransformer defaultKeyGenerator;

  protected CacheKeyFactory() { }

  /**
   * Synchronized so that concurrent first calls end up with one shared factory.
   */
  public static synchronized CacheKeyFactory getInstance() {
    if (instance == null) {
      instance = new CacheKeyFactory();
    }
    return instance;
  }

  private UrlTransformer getKeyGenerator() {
    if (defaultKeyGenerator == null) {
      defaultKeyGenerator = new IdentityUrlTransformer();
    }
    return defaultKeyGenerator;
  }

  /**
   * Takes the first non-empty of three keys: the uri of an ImageSpec passed as caller context, the
   * key generator's transform of the source URI string, and the default source-URI cache key. So a
   * request for "a.jpg?x=1" whose caller context is an ImageSpec with uri "a.jpg" is cached under
   * "a.jpg".
   */
  private String buildKey(ImageRequest imageRequest, Object callerUiContext) {
    String genKey = null;
    if (callerUiContext instanceof ImageSpec) {
      genKey = ((ImageSpec) callerUiContext).uri;
    }
    if (StringUtils.isEmpty(genKey)) {
      genKey = getKeyGenerator().transform(imageRequest.getSourceUri().toString());
    }
    return StringUtils.isEmpty(genKey) ? getCacheKeySourceUri(imageRequest.getSourceUri()).toString() : genKey;
  }

  @Override
  public CacheKey getBitmapCacheKey(ImageRequest imageRequest, Object callerUiContext) {
    String genKey = buildKey(imageRequest, callerUiContext);
    return new com.facebook.imagepipeline.cache.BitmapMemoryCacheKey(
        genKey,
        imageRequest.getResizeOptions(),
        imageRequest.getRotationOptions(),
        imageRequest.getImageDecodeOptions(),
        null,
        null,
        callerUiContext);
  }

  @Override
  public CacheKey getPostprocessedBitmapCacheKey(ImageRequest imageRequest, Object callerUiContext) {
    com.facebook.imagepipeline.request.Postprocessor postprocessor = imageRequest.getPostprocessor();
    String postprocessorName = null;
    CacheKey postprocessorCacheKey = null;

    if (postprocessor != null) {
      postprocessorCacheKey = postprocessor.getPostprocessorCacheKey();
      postprocessorName = postprocessor.getClass().getName();
    }

    String genKey = buildKey(imageRequest, callerUiContext);
    return new com.facebook.imagepipeline.cache.BitmapMemoryCacheKey(
        genKey,
        imageRequest.getResizeOptions(),
        imageRequest.getRotationOptions(),
        imageRequest.getImageDecodeOptions(),
        postprocessorCacheKey,
        postprocessorName,
        callerUiContext);
  }

  @Override
  public CacheKey getEncodedCacheKey(ImageRequest imageRequest, Object callerUiContext) {
    String genKey = buildKey(imageRequest, callerUiContext);
    return new SimpleCacheKey(genKey);
  }
}
