/*
 * Assigns a fixed number to each kind of cached model by checking its runtime type, for example 5
 * for a MusicTypeList.
 */
package com.kwai.bigshot.data.cache

import com.kwai.bigshot.materialcenter.model.VniCollectionDetail
import com.kwai.bigshot.model.AEEffectCategoryData
import com.kwai.bigshot.model.LookupCategoryData
import com.kwai.bigshot.model.SearchSugInfo
import com.kwai.bigshot.model.StickerCategoryData
import com.kwai.bigshot.model.TemplateChannelList
import com.kwai.bigshot.model.TemplatesData
import com.kwai.bigshot.model.TextCategoryData
import com.kwai.module.data.model.BModel
import com.drarotro.videostudio.bean.MusicTypeList

// Maps a cached model to its numeric cache type, or -1 if the type is unknown
fun getModelType(data: BModel): Int {
    // Stays -1 when no branch matches, so callers get -1 for any model type not listed below.
    var modelType = -1
    // Checks run in order and the first match wins, so a class matching two branches would get the
    // earlier number.
    if (data is LookupCategoryData) {
        modelType = 1
    } else if (data is StickerCategoryData) {
        modelType = 2
    } else if (data is AEEffectCategoryData) {
        modelType = 3
    } else if (data is TextCategoryData) {
        modelType = 4
    } else if (data is MusicTypeList) {
        modelType = 5
    } else if (data is TemplateChannelList) {
        modelType = 6
    } else if (data is TemplatesData) {
        modelType = 7
    } else if (data is SearchSugInfo) {
        modelType = 8
    } else if (data is VniCollectionDetail) {
        modelType = 9
    }
    return modelType
}
