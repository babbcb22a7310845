package com.kwai.modules.imageloader.impl.strategy.fresco;

import com.facebook.cache.common.b;
import com.facebook.cache.common.g;
import com.facebook.imagepipeline.c.j;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.common.lang.StringUtils;
import com.kwai.modules.imageloader.IdentityUrlTransformer;
import com.kwai.modules.imageloader.ImageSpec;
import com.kwai.modules.imageloader.UrlTransformer;

class CacheKeyFactory extends j {
  private static CacheKeyFactory  instance;
  private static UrlTransformer defaultKeyGenerator;

  protected CacheKeyFactory() { }

  /**
   * Lazily created singleton. The method is synchronized so concurrent first calls share one
   * instance.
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
   * Key order: a non-empty ImageSpec uri from the caller context, then the transformed request uri
   * string, then the inherited a(...) result for that uri.
   */
  private String buildKey(ImageRequest imageRequest, Object callerUiContext) {
    String genKey = null;
    if (callerUiContext instanceof ImageSpec) {
      genKey = ((ImageSpec) callerUiContext).uri;
    }
    if (StringUtils.isEmpty(genKey)) {
      genKey = getKeyGenerator().transform(imageRequest.b().toString());
    }
    return StringUtils.isEmpty(genKey) ? a(imageRequest.b()).toString() : genKey;
  }

  @Override
  public b a(ImageRequest imageRequest, Object callerUiContext) {
    String genKey = buildKey(imageRequest, callerUiContext);
    return new com.facebook.imagepipeline.c.c(
        genKey,
        imageRequest.f(),
        imageRequest.g(),
        imageRequest.i(),
        null,
        null,
        callerUiContext);
  }

  @Override
  public b b(ImageRequest imageRequest, Object callerUiContext) {
    com.facebook.imagepipeline.request.b postprocessor = imageRequest.s();
    String postprocessorName = null;
    b postprocessorCacheKey = null;

    if (postprocessor != null) {
      postprocessorCacheKey = postprocessor.b();
      postprocessorName = postprocessor.getClass().getName();
    }

    String genKey = buildKey(imageRequest, callerUiContext);
    return new com.facebook.imagepipeline.c.c(
        genKey,
        imageRequest.f(),
        imageRequest.g(),
        imageRequest.i(),
        postprocessorCacheKey,
        postprocessorName,
        callerUiContext);
  }

  @Override
  public b c(ImageRequest imageRequest, Object callerUiContext) {
    String genKey = buildKey(imageRequest, callerUiContext);
    return new g(genKey);
  }
}
