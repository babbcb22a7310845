package kuaishou.perf.core;

/**
 * @desc 各监控项采样率下发数据源
 */

public interface SampleRatioProvider {
  //动态采样率下发
  default float getRatio() {
    // Same 0.001 default as PerfOptions.getSampleRatio, so the two sources agree unless
    // overridden.
    return 0.001f;
  }
}
