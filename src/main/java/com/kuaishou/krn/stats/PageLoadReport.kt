/*
 * Page load report that nests a timing report under t1 and two PageDuration values under t2 and
 * t3, on top of the base fields built from the bundle info and error. The nested t1 report repeats
 * its own base fields inside the JSON.
 */
package com.kuaishou.krn.stats

import com.google.gson.annotations.SerializedName
import com.kuaishou.krn.context.KrnBundleInfo

class PageLoadReport : BaseReport {
    @SerializedName("t1")
    private val params: PageLoadTimeReport

    @SerializedName("t2")
    private val t2Report: PageDuration

    @SerializedName("t3")
    private val t3Report: PageDuration

    /**
     * Free-form entries serialized as a JSON object, and left out when null under default Gson
     * settings.
     */
    @SerializedName("extra")
    private val extra: Map<String, Any>?

    internal constructor(
            krnPageLoadParams: PageLoadTimeReport,
            info: KrnBundleInfo?,
            t2: PageDuration,
            t3: PageDuration,
            extra: Map<String, Any>?,
            error: String? = null
    ) : super(info, error) {
        params = krnPageLoadParams
        t2Report = t2
        t3Report = t3
        this.extra = extra
    }
}
