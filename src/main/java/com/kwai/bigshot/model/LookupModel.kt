/*
 * Holds one lookup material whose VIP flag of 1 marks it as charged, with an intensity that comes
 * from the user value, then the config value, then 1.0.
 */
package com.kwai.bigshot.model

import java.io.Serializable

data class LookupModel(val id: String? = null,
                       var name: String? = null,
                       val type: Int = 8,
                       val coverUrl: String? = null,
                       val url: String? = null,
                       val isVip: Int = 0) : BaseMaterialModel(), Serializable {
    val isCharge: Boolean
        get() = this.isVip == 1

    var categoryId: String? = null
    var categoryName: String? = null
    var filePath: String? = null
    var config: LookupConfig? = null
    var adjustIntensity: Float? = null
    val intensity: Float
        get() {
            // The first read with adjustIntensity null copies config's intensity into it, so later
            // config changes stay unseen; with both null, 1.0 is returned but never stored.
            if (this.adjustIntensity == null) adjustIntensity = config?.intensity
            return adjustIntensity ?: 1.0f
        }
}
