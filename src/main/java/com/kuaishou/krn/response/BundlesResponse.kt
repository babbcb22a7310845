/*
 * Gson response holding a list of BundleMeta under "bundles", plus the result code inherited from
 * the base class.
 */
package com.kuaishou.krn.response

import com.google.gson.annotations.SerializedName
import com.kuaishou.krn.model.BundleMeta

class BundlesResponse(
    @SerializedName("bundles")
    val bundles: List<BundleMeta>? = null,
) : BaseResponse2()
