/*
 * Stores the filter's adjust mode, which defaults to GLOBAL_ADJUST and is written as an int by the
 * adapter, plus filter data keyed by id.
 */
package com.kwai.bigshot.videoeditor.model

import com.google.gson.annotations.JsonAdapter
import com.kwai.bigshot.model.LookupModel
import com.kwai.bigshot.videoeditor.filter.FilterAdjustMode
import com.kwai.module.data.model.BModel

class LookupRecord:BModel() {

    /**
     * 作用范围
     */
    @JsonAdapter(FilterAdjustModeTypeAdapter::class)
    var adjustMode = FilterAdjustMode.GLOBAL_ADJUST

    /**
     * 滤镜数据
     * key id
     * value 滤镜数据
     */
    var lookupData = mutableMapOf<String, LookupModel>()
}
