/*
 * Serializes a LaunchCustomEvent into a flat JSON object, with total under didLaunch and then each
 * extra entry.
 */
package com.kwai.report.model

import com.kwai.report.ReportUtils

fun LaunchCustomEvent.toJson(): String {
  val mutableMap = mutableMapOf<String, Any?>()
  mutableMap["didLaunch"] = total
  // Extras are written after didLaunch, so an extra key named didLaunch replaces the total.
  extra.forEach { key, value ->
    mutableMap[key] = value
  }
  return ReportUtils.GSON.toJson(mutableMap)
}
