/*
 * Carries a launch total with extra parameters.
 */
package com.kwai.report.model

data class LaunchCustomEvent(
  //总耗时
  val total: Long,
  //自定义参数
  val extra: Map<String, Any> = mapOf(),
) {
  /**
   * Declared in the body, so data-class equals, hashCode and copy ignore action.
   */
  var action: String = "PERF_COLD_START"
}
