/*
 * Version record that can turn itself into JSON with Gson.
 */
package com.kwai.bigshot.model

import com.google.gson.Gson

import java.io.Serializable

class VersionSPModel : Serializable {
    var nums: Int = 0
    var date: String? = null
    var versionUpdateData: CheckUpdateData? = null

    fun toJson(): String {
        return Gson().toJson(this)
    }
    
    /**
     * False when update data is null; otherwise follows its isValid flag.
     */
    fun isValid():Boolean{
        return versionUpdateData?.isValid == true
    }
}
