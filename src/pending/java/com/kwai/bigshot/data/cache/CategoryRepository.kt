package com.kwai.bigshot.data.cache

import com.kwai.bigshot.model.AEEffectCategoryData
import com.kwai.bigshot.model.LookupCategoryData
import com.kwai.bigshot.model.RecommendCategoryData
import com.kwai.bigshot.model.SearchSugInfo
import com.kwai.bigshot.model.StickerCategoryData
import com.kwai.bigshot.model.TemplateChannelList
import com.kwai.bigshot.model.TemplatesData
import com.kwai.bigshot.model.TextCategoryData
import com.kwai.bigshot.model.TransitionCategoryData
import com.drarotro.videostudio.bean.MusicTypeList
import io.reactivex.z

/**
 * Reads return a nullable stream of nullable data, so callers must handle both a null source and a
 * null value.
 */
interface CategoryRepository {
    fun getLookupCategory(): z<LookupCategoryData?>?
    fun saveLookupCategory(lookupCategoryData: LookupCategoryData?)
    /**
     * Transition categories and music types take an Int type alongside the data, unlike the other
     * categories.
     */
    fun getTransitionCategory(type: Int): z<TransitionCategoryData?>?
    fun saveTransitionCategory(type: Int, transitionCategoryData: TransitionCategoryData?)
    fun getMusicTypes(type: Int): z<MusicTypeList?>?
    fun saveMusicTypes(type: Int, musicTypeList: MusicTypeList?)
    fun getStickerCategory(): z<StickerCategoryData?>?
    fun saveStickerCategory(stickerCategoryData: StickerCategoryData?)
    fun getAeEffectCategory(): z<AEEffectCategoryData?>?
    fun saveAeEffectCategory(aeEffectCategoryData: AEEffectCategoryData?)
    /**
     * Text categories alone have a separate list read and a delete.
     */
    fun getTextCategory(): z<TextCategoryData?>?
    fun getTextCategoryList(): z<TextCategoryData?>?
    fun deleteTextCategory(textCategoryData: TextCategoryData?)
    fun saveTextCategory(textCategoryData: TextCategoryData?)
    fun getRecommendCategory(): z<RecommendCategoryData?>?
    fun saveRecommendCategory(recommendCategoryData: RecommendCategoryData?)
    fun getTemplateChannels(): z<TemplateChannelList?>?
    fun saveTemplateChannels(templateChannels: TemplateChannelList?)
    fun getTemplates(): z<TemplatesData?>?
    fun saveTemplates(templates: TemplatesData?)
    fun isCacheValid(): Boolean
    /**
     * Unlike the other reads, search suggestions come back directly rather than as a stream.
     */
    fun getSearchSug(): SearchSugInfo?
    fun saveSearchSug(searchSugInfo: SearchSugInfo?)
    fun clear()
}
