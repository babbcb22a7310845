/*
 * Filter configuration, normally built from JSON through fromJson. It carries the name, intensity,
 * types and the list of LUT files.
 */
package com.kwai.bigshot.model

import com.kwai.common.json.JsonUtils2
import com.kwai.module.data.model.BModel
import java.io.Serializable

data class LookupConfig (val name: String? = null,
                         val intensity: Float = 1.0f,
                         val filterType: Int = 0,
                         val dimension: Int = 0,
                         var lookupType: Int = 0,
                         val filters: List<FilterLut>) : BModel(), Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode and the data-class copy ignore it.
     */
    var path: String? = null

    companion object {
        fun fromJson(json: String): LookupConfig {
            return JsonUtils2.fromJson(json, LookupConfig::class.java)
        }
    }
}
