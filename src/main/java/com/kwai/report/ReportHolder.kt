/*
 * Keeps report tag, source and extra strings in one process-wide instance, created on first access
 * under a synchronized lazy.
 */
package com.kwai.report

class ReportHolder {


  companion object {
    private val instanceLazy = lazy (mode = LazyThreadSafetyMode.SYNCHRONIZED) { ReportHolder() }

    val instance by instanceLazy
  }

  /**
   * "photo": 视频模式
   * "album": 照片模式
   */
  var reportTag: String = ""
    private set

  /**
   * camera：通过相机
   * clip：通过剪辑
   * album：通过相册
   */
  var reportSource: String = ""

  var reportExtra: String = ""

}
