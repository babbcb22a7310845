/*
 * Configures and starts the Fresco image pipeline from a ContentProvider's onCreate, which Android
 * calls on the main thread when it creates the provider. onCreate builds a pipeline config with
 * OkHttp networking, the trim registries, two disk caches, the custom cache key factory and a
 * cache stats tracker. It then registers SVG decoding into a decoder config and a drawee config
 * and hands both configs to initialize3. initialize3 stores the pipeline config, initializes
 * Fresco and hooks system memory-trim events into MemoryTrimRegistry; getImagePipeline works only
 * after that.
 */
package com.kwai.modules.imageloader.impl.strategy.fresco;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.decoder.ImageDecoderConfig;
import com.kwai.common.util.Preconditions2;
import com.kwai.modules.imageloader.impl.strategy.fresco.log.DebugLog;
import com.kwai.modules.imageloader.impl.strategy.fresco.cache.CacheEventCounter;
import com.kwai.modules.imageloader.impl.strategy.fresco.svg.SvgDecoder;
import com.kwai.modules.imageloader.impl.strategy.fresco.svg.SvgDrawableFactory;
import com.kwai.modules.imageloader.impl.strategy.fresco.svg.SvgFormatChecker;

import java.io.File;

import okhttp3.OkHttpClient;

public class FrescoInitializer extends ContentProvider {
  /**
   * Static switch read in onCreate; when false the provider builds nothing and Fresco stays
   * uninitialized unless initialize3 is called directly.
   */
  private static boolean enabled = true;
  /**
   * Set by initialize3 and read by getImagePipeline; null until initialize3 runs.
   */
  private static ImagePipelineConfig imagePipeline;

  @Override
  public boolean onCreate() {
    if (enabled) {
      final Context context = getContext();
      Log.e("Quill", "fresco init ");
      // Checks that the provider has a context before any builder dereferences it.
      Preconditions2.checkNotNull(context);

      // Default OkHttp client, handed to the OkHttp pipeline factory as the network layer.
      OkHttpClient okHttpClient = new OkHttpClient.Builder()
          .build();
      // Memory trims go through MemoryTrimRegistry and disk trims through ListenerRegistry, the
      // same singletons other code reaches through getInstance. The small-image cache gets its own
      // "small_image_cache" directory name, which keeps it apart from the main cache when both
      // suppliers return the same base directory.
      ImagePipelineConfig.Builder builder =
          com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory.newBuilder(context, okHttpClient)
              .setMemoryTrimmableRegistry(MemoryTrimRegistry.getInstance())
              .setMainDiskCacheConfig(DiskCacheConfig.newBuilder(context).setDiskTrimmableRegistry(ListenerRegistry.getInstance())
                  .setBaseDirectoryPathSupplier(createCacheDirSupplier(context)).build())
              .setDownsampleEnabled(true)
              // Java-heap chunks: the native chunks' library does not load on the JVM host, and every fetch failed.
              .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
              .setSmallImageDiskCacheConfig(
                  DiskCacheConfig.newBuilder(context).setBaseDirectoryPathSupplier(createSmallCacheDirSupplier(context))
                      .setBaseDirectoryName("small_image_cache").build())
              .setCacheKeyFactory(CacheKeyFactory.getInstance())
              .setImageCacheStatsTracker(CacheEventCounter.getInstance());

      com.facebook.drawee.backends.pipeline.DraweeConfig.Builder drawableBuilder =
          com.facebook.drawee.backends.pipeline.DraweeConfig.newBuilder();

      // Must run before drawableBuilder.build(), so that the SVG drawable factory is in the built
      // drawee config.
      ImageDecoderConfig.Builder decoderConfigBuilder = ImageDecoderConfig.newBuilder();
      registerListeners(decoderConfigBuilder, drawableBuilder);
      // Must precede builder.build(), because the pipeline config takes its decoder config only at
      // that point.
      builder.setImageDecoderConfig(decoderConfigBuilder.build());

      ImagePipelineConfig pipelineConfig = builder.build();
      com.facebook.drawee.backends.pipeline.DraweeConfig draweeConfig = drawableBuilder.build();

      // Reached only when enabled; onCreate returns true either way, so the provider itself is
      // always created.
      initialize3(context, pipelineConfig, draweeConfig);
    }
    return true;
  }

  /**
   * With debug logging on, supplies the app's external cache directory, logging it on every call;
   * Android returns null for it when external storage is unavailable. With debug off this returns
   * null, and that null goes straight to the disk cache builder.
   */
  private Supplier<File> createCacheDirSupplier(final Context context) {
    if (DebugLog.isDebugEnabled()) {
      return new Supplier<File>() {
        @Override
        public File get() {
          DebugLog.logDebug(
              "FrescoInitializer",
              "main setBaseDirectoryPathSupplier = " + context.getApplicationContext().getExternalCacheDir());
          return context.getApplicationContext().getExternalCacheDir();
        }
      };
    }
    return null;
  }

  /**
   * Same as createCacheDirSupplier; the small cache stays separate through its base directory
   * name, not through a different base directory.
   */
  private Supplier<File> createSmallCacheDirSupplier(final Context context) {
    if (DebugLog.isDebugEnabled()) {
      return new Supplier<File>() {
        @Override
        public File get() {
          DebugLog.logDebug(
              "FrescoInitializer",
              "main setBaseDirectoryPathSupplier = "
                  + context.getApplicationContext().getExternalCacheDir());
          return context.getApplicationContext().getExternalCacheDir();
        }
      };
    }
    return null;
  }

  /**
   * Registers the SVG decoder and drawable factory.
   */
  public static void registerListeners(
      ImageDecoderConfig.Builder imageDecoderConfigBuilder,
      com.facebook.drawee.backends.pipeline.DraweeConfig.Builder drawableFactoryBuilder) {

    // Puts the format checker and decoder under SvgDecoder.FORMAT in the decoder config, and the
    // SVG drawable factory in the drawee config.
    SvgFormatChecker formatChecker = new SvgFormatChecker();
    SvgDecoder decoder = new SvgDecoder();
    imageDecoderConfigBuilder.addDecodingCapability(SvgDecoder.FORMAT, formatChecker, decoder);

    drawableFactoryBuilder.addCustomDrawableFactory(new SvgDrawableFactory());
  }

  /**
   * Stores the pipeline config and initializes Fresco with it.
   *
   * @param context         application context
   * @param frescoBuilder   pipeline config to initialize Fresco with.
   * @param drawableBuilder drawee config to initialize Fresco with.
   */
  public static void initialize3(
      Context context,
      ImagePipelineConfig frescoBuilder,
      com.facebook.drawee.backends.pipeline.DraweeConfig drawableBuilder) {
    // Order: store the config for getImagePipeline, initialize Fresco, then register the trim
    // callbacks that forward system trim levels to MemoryTrimRegistry.
    FrescoInitializer.imagePipeline = frescoBuilder;
    com.facebook.drawee.backends.pipeline.Fresco.initialize(context, frescoBuilder, drawableBuilder);
    TrimMemoryCallbacks.getInstance(context).registerCallbacks();
  }

  /**
   * Get image pipeline, must call
   * {@link #initialize3(Context, ImagePipelineConfig, com.facebook.drawee.backends.pipeline.DraweeConfig)} first.
   */
  public static ExecutorSupplier getImagePipeline() {
    // Returns the stored config's executors, not the config itself; before initialize3 has run,
    // checkNotNull reports the message below instead.
    Preconditions2.checkNotNull(imagePipeline,
                     "Please check has call initialize(Context,ImagePipelineConfig) method");
    return imagePipeline.getExecutorSupplier();
  }

  /**
   * The provider exists only for its onCreate hook; each data method returns null or 0 and touches
   * nothing.
   */
  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public Cursor query(
      Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
