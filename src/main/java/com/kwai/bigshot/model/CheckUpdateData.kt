/*
 * Gson-mapped result of an update check, read by the snake_case names in the annotations. isValid
 * accepts it only when both the version name and the download url are non-empty. toJson serializes
 * it back with a new Gson instance.
 */
package com.kwai.bigshot.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.kwai.common.android.utility.TextUtils
import com.kwai.module.data.model.BModel
import java.io.Serializable

class CheckUpdateData : BModel(), Serializable {

    @SerializedName("force_upgrade")
    var forceUpgrade: Int = 0

    @SerializedName("can_upgrade")
    var canUpgrade: Boolean = false

    @SerializedName("use_market")
    var useMarket: Boolean = false

    @SerializedName("ver")
    var versionName: String? = null

    @SerializedName("ver_msg")
    var versionMsg: String? = null

    @SerializedName("ver_title")
    var versionTitle: String? = null

    @SerializedName("ver_code")
    var versionCode: Int = 0

    @SerializedName("download_url")
    var downloadUrl: String? = null

    /**
     * The other fields, such as versionCode or canUpgrade, play no part in this check.
     */
    val isValid: Boolean
        get() = !TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(downloadUrl)

    fun toJson(): String {
        return Gson().toJson(this)
    }

}
