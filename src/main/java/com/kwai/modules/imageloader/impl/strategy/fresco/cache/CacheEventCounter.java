/*
 * Implements Fresco's ImageCacheStatsTracker by bumping plain int counters for some cache events
 * and ignoring the rest. One shared instance is handed out by getInstance through a
 * SingletonHolder, and the private constructor leaves that as the only way to obtain one.
 */
package com.kwai.modules.imageloader.impl.strategy.fresco.cache;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.facebook.imagepipeline.cache.ImageCacheStatsTracker;
import com.kwai.common.util.SingletonHolder;

public class CacheEventCounter implements ImageCacheStatsTracker {

  /**
   * Holder whose create hook builds the counter; getInstance reads the instance through get.
   */
  private static SingletonHolder<CacheEventCounter> pool =
      new SingletonHolder<CacheEventCounter>() {

        @Override
        protected CacheEventCounter create() {
          return new CacheEventCounter();
        }
      };
  /**
   * Each counter starts at zero and only grows; nothing here resets them.
   */
  private int putCount = 0;
  private int hitCount = 0;
  private int missCount = 0;
  private int evictCount = 0;
  private int readCount = 0;
  private int failCount = 0;

  private CacheEventCounter() {
  }

  public static CacheEventCounter getInstance() {
    return pool.get();
  }

  /**
   * Bitmap cache puts and hits, staging-area events, disk misses and cache registrations are
   * accepted and ignored.
   */
  @Override
  public void onBitmapCachePut() {

  }

  @Override
  public void onMemoryCachePut() {
    ++putCount;
  }

  @Override
  public void onMemoryCacheHit(CacheKey cacheKey) {
    ++hitCount;
  }

  @Override
  public void onBitmapCacheHit(CacheKey cacheKey) {

  }

  @Override
  public void onMemoryCacheMiss() {
    ++missCount;
  }

  @Override
  public void onBitmapCacheMiss() {
    ++evictCount;
  }

  @Override
  public void onStagingAreaHit(CacheKey cacheKey) {

  }

  @Override
  public void onStagingAreaMiss() {

  }

  /**
   * A disk hit is counted in readCount, and a failed disk read in failCount.
   */
  @Override
  public void onDiskCacheHit(CacheKey cacheKey) {
    ++readCount;
  }

  @Override
  public void onDiskCacheGetFail() {
    ++failCount;
  }

  @Override
  public void onDiskCacheMiss() {

  }

  @Override
  public void registerBitmapMemoryCache(CountingMemoryCache<?, ?> producer) {

  }

  @Override
  public void registerEncodedMemoryCache(CountingMemoryCache<?, ?> producer) {

  }
}
