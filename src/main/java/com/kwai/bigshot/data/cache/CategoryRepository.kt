/*
 * Declares the cache contract for material categories, templates and search suggestions: each kind
 * has a getter returning an RxJava Single and a matching save method. Callers read cached data
 * asynchronously and write fresh data back after loading it. Some getters and savers take an Int
 * key, and search suggestions are read synchronously.
 */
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
import io.reactivex.Single

interface CategoryRepository {
    /**
     * Both the Single and the value it carries are declared nullable, so callers check each level
     * before use.
     */
    fun getLookupCategory(): Single<LookupCategoryData?>?
    fun saveLookupCategory(lookupCategoryData: LookupCategoryData)
    /**
     * Transition categories, music types and recommended materials take an Int type alongside the
     * data, unlike the other categories.
     */
    fun getTransitionCategory(type: Int): Single<TransitionCategoryData?>?
    fun saveTransitionCategory(type: Int, transitionCategoryData: TransitionCategoryData)
    fun getMusicTypes(type: Int): Single<MusicTypeList?>?
    fun saveMusicTypes(type: Int, musicTypeList: MusicTypeList)
    fun getStickerCategory(): Single<StickerCategoryData?>?
    fun saveStickerCategory(stickerCategoryData: StickerCategoryData)
    fun getAeEffectCategory(): Single<AEEffectCategoryData?>?
    fun saveAeEffectCategory(aeEffectCategoryData: AEEffectCategoryData)
    fun getTextCategory(): Single<TextCategoryData?>?
    fun getTextCategoryList(): Single<TextCategoryData?>?
    fun deleteTextCategory(textCategoryData: TextCategoryData)
    fun saveTextCategory(textCategoryData: TextCategoryData)
    fun getRecommendCategory(type: Int): Single<RecommendCategoryData?>?
    fun saveRecommendCategory(type: Int, recommendCategoryData: RecommendCategoryData)
    fun getTemplateChannels(): Single<TemplateChannelList?>?
    fun saveTemplateChannels(templateChannels: TemplateChannelList)
    fun getTemplates(): Single<TemplatesData?>?
    fun saveTemplates(templates: TemplatesData)
    fun isCacheValid(): Boolean
    /**
     * Unlike the category getters, this returns the value directly rather than wrapped in a
     * Single.
     */
    fun getSearchSug(): SearchSugInfo?
    fun saveSearchSug(searchSugInfo: SearchSugInfo)
    /**
     * clearSearchSug() delegates here, so an implementation's clear() decides what both calls
     * remove.
     */
    fun clear()
    /** Drops the saved search history: what clear() removes. */
    fun clearSearchSug() = clear()
}
