/*
 * Captures per-stage load times (interface, download, unzip, render and load) plus a total from a
 * PageLoadTimeHelper, together with the base bundle fields. Each value is read once when the
 * report is built, so later changes to the helper do not reach an existing report.
 */
package com.kuaishou.krn.stats

import com.google.gson.annotations.SerializedName
import com.kuaishou.krn.context.KrnBundleInfo

class PageLoadTimeReport : BaseReport {
    @SerializedName("interface")
    private val interfaceTime: Long

    @SerializedName("download")
    private val download: Long

    @SerializedName("unzip")
    private val unzip: Long

    @SerializedName("render")
    private val render: Long

    @SerializedName("load")
    private val load: Long

    @SerializedName("duration")
    private val totalDuration: Long

    internal constructor(
            krnPageLoadTimeHelper: PageLoadTimeHelper,
            info: KrnBundleInfo?,
            error: String? = null
    ) : super(info, error) {
        interfaceTime = krnPageLoadTimeHelper.getInterfaceTime()
        download = krnPageLoadTimeHelper.getDownload()
        unzip = krnPageLoadTimeHelper.getUnzip()
        render = krnPageLoadTimeHelper.getRender()
        load = krnPageLoadTimeHelper.getLoad()
        // The total is taken from the helper as it is, not summed here from the stage values.
        totalDuration = krnPageLoadTimeHelper.getTotalDuration()
    }
}
