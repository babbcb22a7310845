/*
 * Forwards Android's onTrimMemory events to MemoryTrimRegistry once registered with the
 * application; configuration changes and onLowMemory are ignored.
 */
package com.kwai.modules.imageloader.impl.strategy.fresco;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import com.kwai.common.util.ContextSingletonHolder;

class TrimMemoryCallbacks implements ComponentCallbacks2 {
  private static ContextSingletonHolder<TrimMemoryCallbacks, Context> instanceHolder
      = new ContextSingletonHolder<TrimMemoryCallbacks, Context>() {
    @Override
    protected TrimMemoryCallbacks create(Context arg) {
      return new TrimMemoryCallbacks(arg);
    }
  };

  private Context context;

  private TrimMemoryCallbacks(Context context) {
    this.context = context;
  }

  /**
   * Returns the holder's instance for this context; FrescoInitializer calls this and then
   * registerCallbacks.
   */
  static TrimMemoryCallbacks getInstance(Context context) {
    return instanceHolder.get(context);
  }

  /**
   * Registers only when the application context is an Application; otherwise nothing is registered
   * and no trim reaches MemoryTrimRegistry.
   */
  void registerCallbacks() {
    Context ctx = context.getApplicationContext();
    if (ctx instanceof Application) {
      ctx.registerComponentCallbacks(this);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration configuration) {
  }

  @Override
  public void onLowMemory() {
  }

  /**
   * Passes every level through unchanged.
   */
  @Override
  public void onTrimMemory(int level) {
    MemoryTrimRegistry.getInstance().trimMemory(level);
  }
}
