/*
 * Base for monitors, covering sampling and a repeating enable check. CheckTask runs on the handler
 * from HandlerProvider and re-posts itself every getDelayMillis() until checkEnabled returns true.
 * isSampled picks a ratio from the instance value or, on low-memory devices, from PerfConfig's FPS
 * threshold. The static fields read PerfConfig when this class loads, so PerfConfig.init must
 * already have supplied a callback.
 */
package kuaishou.perf.core.monitor;

import android.os.Handler;

import com.kwai.async.HandlerProvider;

import java.util.Random;

import kuaishou.perf.core.PerfConfig;
import kuaishou.perf.util.tool.PerfLog;
import kuaishou.perf.util.tool.SdkUtils;

/**
 * @desc 监控基类
 */

public abstract class AbsMonitor {
  /**
   * Evaluated once at class load: true only when both the primary and the secondary ratio are
   * exactly 1.0f.
   */
  protected static final boolean enabled = PerfConfig.getInstance().getCallback().getPrimaryRatio() == 1.0f
          && PerfConfig.getInstance().getCallback().getSecondaryRatio() == 1.0f;
  private static final float defaultRatio = PerfConfig.getInstance().getSampleRatio();
  /**
   * A value from 0 to 11 fixed per process; on low-memory devices with a zero FPS threshold, only
   * the monitor whose sampleBucket equals it is sampled.
   */
  private static final int randomOffset = new Random().nextInt(12);
  private boolean active = false;
  private float ratio = defaultRatio;
  private int sampleBucket = -1;
  //属于哪个采样桶
  private Handler handler = HandlerProvider.getHandler();
  private CheckTask checkTask = new CheckTask();

  protected boolean shouldMonitor() {
    return isSampled();
  }

  protected abstract boolean checkEnabled();

  /**
   * Keeps polling while the check fails. If checkEnabled is false, any pending copy is removed
   * before re-posting, so at most one check waits on the handler.
   */
  class CheckTask implements Runnable {

    @Override
    public void run() {
      active = checkEnabled();
      if (!active) {
        handler.removeCallbacks(checkTask);
        handler.postDelayed(checkTask, getDelayMillis());
      }
    }
  }

  protected abstract boolean checkEnabledFor(MonitorSwitches switches);

  protected long getDelayMillis() {
    return 2 * 1000;
  }

  /**
   * Removing first means that repeated calls restart the delay instead of queuing several checks.
   */
  public void scheduleCheck() {
    handler.removeCallbacks(checkTask);
    handler.postDelayed(checkTask, getDelayMillis());
  }

  public abstract String getName();

  public boolean matches(MonitorSwitches switches) {
    return checkEnabledFor(switches);
  }

  public String getThreadName() {
    return "main";
  }

  protected float getRatio() {
    return ratio;
  }

  public void setRatio(float ratio) {
    this.ratio = ratio;
  }

  /**
   * A ratio of -1 turns sampling off, and bucket 11 always samples, before any device check. The
   * local ratio shadows the field. For example, on a low-memory device with an FPS threshold of 0
   * and bucket 5, the ratio becomes 1.0 only if randomOffset is 5 and 0.0 otherwise.
   */
  protected boolean isSampled() {
    if (ratio == -1) {
      return false;
    }
    if (sampleBucket == 11) {
      return true;
    }
    boolean open;
    PerfLog.debug("monitor %s,  check isHuiDuOrDebug %s, ", getName(), SdkUtils.isDebugMode());
    float ratio;
    if (SdkUtils.isLowMemoryDevice()) {
      ratio = PerfConfig.getInstance().getFpsThreshold();
      if (ratio == 0.0f) {
        ratio = (sampleBucket == randomOffset) ? 1.0f : 0.0f;
      }
    } else {
      ratio = getRatio();
    }
    open = SdkUtils.sampleHit(ratio);
    PerfLog.debug("AbsMonitor: monitor %s,  ratio %s  open %s", getName(), ratio, open);
    return open;
  }

  public void setSampleBucket(int sampleBucket) {
    this.sampleBucket = sampleBucket;
  }
}
