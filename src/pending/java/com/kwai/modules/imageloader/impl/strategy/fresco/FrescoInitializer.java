package com.kwai.modules.imageloader.impl.strategy.fresco;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.facebook.cache.disk.b;
import com.facebook.common.internal.j;
import com.facebook.imagepipeline.d.f;
import com.facebook.imagepipeline.d.i;
import com.facebook.imagepipeline.decoder.c;
import com.kwai.common.util.Preconditions2;
import com.kwai.modules.imageloader.impl.strategy.fresco.log.DebugLog;
import com.kwai.modules.imageloader.impl.strategy.fresco.cache.CacheEventCounter;
import com.kwai.modules.imageloader.impl.strategy.fresco.svg.SvgDecoder;
import com.kwai.modules.imageloader.impl.strategy.fresco.svg.SvgDrawableFactory;
import com.kwai.modules.imageloader.impl.strategy.fresco.svg.SvgFormatChecker;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Runs as a content provider so this setup happens when the app process starts, before
 * Application.onCreate. It serves no data.
 */
public class FrescoInitializer extends ContentProvider {
  private static boolean enabled = true;
  private static i        imagePipeline;

  @Override
  public boolean onCreate() {
    // onCreate returns true even when setup is skipped, so the provider still counts as loaded.
    if (enabled) {
      final Context context = getContext();
      Log.e("Quill", "fresco init ");
      // Fails early if the provider has no context, before any pipeline setup.
      Preconditions2.checkNotNull(context);

      OkHttpClient okHttpClient = new OkHttpClient.Builder()
          .build();
      i.a_2 builder =
          com.facebook.imagepipeline.a.a.a_2.a(context, okHttpClient)
              .a(MemoryTrimRegistry.getInstance())
              .a(com.facebook.cache.disk.b.a(context).a(ListenerRegistry.getInstance()).a())
              .a(true)
              .a(com.facebook.cache.disk.b.a(context).a(createCacheDirSupplier(context)).a())
              .b(
                  com.facebook.cache.disk.b.a(context).a(createSmallCacheDirSupplier(context))
                      .a("small_image_cache").a())
              .a(CacheKeyFactory.getInstance())
              .a(CacheEventCounter.getInstance());

      com.facebook.drawee.a.a.b_2.a_2 drawableBuilder =
          com.facebook.drawee.a.a.b_2.d();

      // Must run before drawableBuilder.a(), so that the SVG drawable factory is in the built
      // drawee config.
      registerListeners(c.c(), drawableBuilder);

      com.facebook.imagepipeline.d.i pipelineConfig = builder.a();
      com.facebook.drawee.a.a.b_2 draweeConfig = drawableBuilder.a();

      // Stores the pipeline config and initializes with both configs.
      initialize3(context, pipelineConfig, draweeConfig);
    }
    return true;
  }

  /**
   * Returns null unless debug logging is on. When it is on, each call logs and supplies the
   * application's external cache directory.
   */
  private j<File> createCacheDirSupplier(final Context context) {
    if (DebugLog.isEnabled()) {
      return new j<File>() {
        @Override
        public File b() {
          DebugLog.log(
              "FrescoInitializer",
              "main setBaseDirectoryPathSupplier = " + context.getApplicationContext().getExternalCacheDir());
          return context.getApplicationContext().getExternalCacheDir();
        }
      };
    }
    return null;
  }

  /**
   * Same as the main supplier: it gives the same external cache directory and logs the same "main"
   * message.
   */
  private j<File> createSmallCacheDirSupplier(final Context context) {
    if (DebugLog.isEnabled()) {
      return new j<File>() {
        @Override
        public File b() {
          DebugLog.log(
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
      c.a_2 imageDecoderConfigBuilder,
      com.facebook.drawee.a.a.b_2.a_2 drawableFactoryBuilder) {

    SvgFormatChecker formatChecker = new SvgFormatChecker();
    SvgDecoder decoder = new SvgDecoder();
    imageDecoderConfigBuilder.a(SvgDecoder.FORMAT, formatChecker, decoder);

    drawableFactoryBuilder.a(new SvgDrawableFactory());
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
      i frescoBuilder,
      com.facebook.drawee.a.a.b_2 drawableBuilder) {
    // Stored before initialization so getImagePipeline works once this returns. Trim callbacks are
    // registered last.
    FrescoInitializer.imagePipeline = frescoBuilder;
    com.facebook.drawee.a.a.c.a(context, frescoBuilder, drawableBuilder);
    TrimMemoryCallbacks.getInstance(context).registerCallbacks();
  }

  /**
   * Get image pipeline, must call
   * {@link #initialize3(Context, i, com.facebook.drawee.a.a.b_2)} first.
   */
  public static f getImagePipeline() {
    // Guards against use before initialize3 has stored a config, for example when onCreate skipped
    // setup.
    Preconditions2.checkNotNull(imagePipeline,
                     "Please check has call initialize(Context,ImagePipelineConfig) method");
    return imagePipeline.k();
  }

  /**
   * This provider exposes no data: every query and change returns null or 0.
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
