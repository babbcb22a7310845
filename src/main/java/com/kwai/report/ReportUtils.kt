/*
 * Shares one Gson instance, used by LaunchCustomEvent.toJson to serialize report data.
 */
package com.kwai.report

import com.google.gson.Gson

object ReportUtils {

  val GSON: Gson = Gson()

}
