/*
 * Adds one common report parameter, user_type. Its value comes from ReportUserLevel on every call.
 */
package com.kwai.bigshot.init

import android.util.Pair

import com.kwai.bigshot.report.ReportUserLevel
import com.kwai.report.ReportManager

object KanasUserTypeSupplier : ReportManager.ParamsProvider {
    override fun getCommonParams(): Pair<String, String> {
        return Pair("user_type", ReportUserLevel.getUserType())
    }
}
