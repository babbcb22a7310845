/*
 * Holds the area list, read from the JSON key "overAreas".
 */
package com.kwai.bigshot.model

import com.google.gson.annotations.SerializedName
import com.kwai.module.data.model.BModel

class AreaData(
    @SerializedName("overAreas")
    val areaList: MutableList<AreaModel>
) : BModel()
