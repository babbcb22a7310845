package com.kwai.modules.imageloader.impl.strategy.fresco.cache;

import com.facebook.cache.common.b;
import com.facebook.imagepipeline.c.n;
import com.facebook.imagepipeline.c.p;
import com.kwai.common.util.SingletonHolder;

/**
 * Counts cache events in one shared instance. The counters are plain ints updated without locking.
 */
public class CacheEventCounter implements n {

  /**
   * The private constructor makes getInstance the only way to obtain the counter, so all events
   * land in one set of counts.
   */
  private static SingletonHolder<CacheEventCounter> pool =
      new SingletonHolder<CacheEventCounter>() {

        @Override
        protected CacheEventCounter create() {
          return new CacheEventCounter();
        }
      };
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
   * Overrides with empty bodies are events this counter ignores.
   */
  @Override
  public void a(b cacheKey) {

  }

  @Override
  public void b(b cacheKey) {
    ++putCount;
  }

  @Override
  public void c(b cacheKey) {
    ++hitCount;
  }

  @Override
  public void d(b cacheKey) {

  }

  @Override
  public void e(b cacheKey) {
    ++missCount;
  }

  @Override
  public void f(b cacheKey) {
    ++evictCount;
  }

  @Override
  public void g(b cacheKey) {

  }

  @Override
  public void h(b cacheKey) {

  }

  @Override
  public void i(b cacheKey) {
    ++readCount;
  }

  @Override
  public void j(b cacheKey) {
    ++failCount;
  }

  @Override
  public void k(b cacheKey) {

  }

  @Override
  public void l(b cacheKey) {

  }

  @Override
  public void a(p<?, ?> producer) {

  }

  @Override
  public void b(p<?, ?> producer) {

  }
}
