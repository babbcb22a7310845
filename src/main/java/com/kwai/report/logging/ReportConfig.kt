package com.kwai.report.logging

import com.kwai.kanas.interfaces.KanasLogger
import com.kwai.kanas.interfaces.Supplier
import com.kwai.kanas.location.Location

/**
 *@desc              :  上报配置
 */
class ReportConfig(
  var iuId: String = "",
  var oaidSupplier: Supplier<String>? = null,

  var showPageInfoView: Boolean = false,

  /**
   * 开启自定义调试日志
   */
  val enableQrDebugLogger: Boolean = false,

  var additionalLogger: KanasLogger? = null,

  val location: Location? = null,

  val abTestConfig: Map<String, String> = mutableMapOf()
)
