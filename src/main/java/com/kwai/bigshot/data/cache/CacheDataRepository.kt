/*
 * Stores category and list models as JSON in the preferences-backed cache from DataCache, and
 * reads them back as RxJava Singles. Each save method serializes its model with JsonProvider into
 * a CacheEntity, adds the time, app version code, UpdateConfig host and a model-type flag, then
 * stores it under a fixed key or a key with a numeric suffix. Each getter queries the same key,
 * parses the JSON through a per-type mapper object, runs on RxUtil's IO scheduler and delivers on
 * its main scheduler. Search history differs: it is read synchronously and checked for presence
 * before removal. A lazily created singleton in the companion hands out one shared repository.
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
import com.kwai.bigshot.net.UpdateConfig
import com.kwai.common.android.SystemUtils
import com.kwai.common.json.JsonProvider
import com.kwai.common.json.JsonUtils2
import com.kwai.module.component.thread.rx.RxUtil
import com.kwai.modules.arch.data.cache.CacheData
import com.kwai.modules.arch.data.cache.SPCacheData
import com.kwai.modules.arch.data.cache.db.entity.CacheEntity
import com.kwai.modules.arch.data.cache.where.SPWhere
import com.drarotro.application.VniApplication
import com.drarotro.videostudio.bean.MusicTypeList
import io.reactivex.functions.Function
import io.reactivex.Single

class CacheDataRepository : CategoryRepository {

    /**
     * The application instance is captured once at construction and reused for every DataCache
     * lookup and version-code read.
     */
    private val context = VniApplication.getInstance()

    /**
     * Serializes the lookup category and stores it under the single CACHE_LOOKUP_DATA entry, which
     * getLookupCategory and isCacheValid both depend on.
     */
    override fun saveLookupCategory(data: LookupCategoryData) {
        val db = DataCache.getInstance(context).getPrefsCache()
        val cacheData = CacheEntity().apply {
            // The JSON payload goes into the entity's key field, not value; every mapper below
            // reads it back from data.key, so the two sides must stay in step.
            key = JsonProvider.get().toJson(data)
            timestamp = System.currentTimeMillis()
            // The app version code is saved with each entry, so a reader of the entity can tell
            // which build wrote it.
            version = SystemUtils.getVersionCode(context)
            // value holds only a fixed descriptive label; nothing in this class reads it back.
            value = "lookup data"
            // lastModified is filled with the current UpdateConfig host string rather than a time.
            lastModified = UpdateConfig.getHost()
            flag = getModelType(data)
        }
        db.addCache(SPCacheData(cacheData, CACHE_LOOKUP_DATA))
    }

    /**
     * Reads the lookup entry and parses it with LookupDataMapper. The query and the parse run on
     * RxUtil.ioThread(), and the result is delivered on RxUtil.mainThread(), so callers can touch
     * UI in their subscriber.
     */
    override fun getLookupCategory(): Single<LookupCategoryData?> {
        val db = DataCache.getInstance(context).getPrefsCache()
        return db.getCacheForSingle(SPWhere(CACHE_LOOKUP_DATA))
                .map(LookupDataMapper)
                .subscribeOn(RxUtil.ioThread())
                .observeOn(RxUtil.mainThread())
    }

    /**
     * Returns true once the lookup key is present in the raw prefs; the sticker, effect, template
     * and other entries are not checked here.
     */
    override fun isCacheValid(): Boolean {
        return DataCache.getInstance(context).getPrefs().contains(CACHE_LOOKUP_DATA)
    }

    /**
     * Same pattern as saveLookupCategory, but for stickers, stored under CACHE_STICKER_DATA.
     */
    override fun saveStickerCategory(data: StickerCategoryData) {
        val db = DataCache.getInstance(context).getPrefsCache()
        val cacheData = CacheEntity().apply {
            key = JsonProvider.get().toJson(data)
            timestamp = System.currentTimeMillis()
            version = SystemUtils.getVersionCode(context)
            value = "sticker data"
            lastModified = UpdateConfig.getHost()
            flag = getModelType(data)
        }
        db.addCache(SPCacheData(cacheData, CACHE_STICKER_DATA))
    }

    override fun getStickerCategory(): Single<StickerCategoryData?> {
        val db = DataCache.getInstance(context).getPrefsCache()
        return db.getCacheForSingle(SPWhere(CACHE_STICKER_DATA))
                .map(StickerDataMapper)
                .subscribeOn(RxUtil.ioThread())
                .observeOn(RxUtil.mainThread())
    }

    /**
     * Stores the AE effect category under its own fixed key, with the same entity fields as the
     * other saves.
     */
    override fun saveAeEffectCategory(data: AEEffectCategoryData) {
        val db = DataCache.getInstance(context).getPrefsCache()
        val cacheData = CacheEntity().apply {
            key = JsonProvider.get().toJson(data)
            timestamp = System.currentTimeMillis()
            version = SystemUtils.getVersionCode(context)
            value = "ae effect data"
            lastModified = UpdateConfig.getHost()
            flag = getModelType(data)
        }
        db.addCache(SPCacheData(cacheData, CACHE_AE_EFFECT_DATA))
    }

    override fun getAeEffectCategory(): Single<AEEffectCategoryData?> {
        val db = DataCache.getInstance(context).getPrefsCache()
        return db.getCacheForSingle(SPWhere(CACHE_AE_EFFECT_DATA))
                .map(AEEffectDataMapper)
                .subscribeOn(RxUtil.ioThread())
                .observeOn(RxUtil.mainThread())
    }

    /**
     * Transition data is cached per index, so several categories can coexist; reading needs the
     * same index that was used to save.
     */
    override fun saveTransitionCategory(index: Int, data: TransitionCategoryData) {
        val db = DataCache.getInstance(context).getPrefsCache()
        val cacheData = CacheEntity().apply {
            key = JsonProvider.get().toJson(data)
            timestamp = System.currentTimeMillis()
            version = SystemUtils.getVersionCode(context)
            value = "transition data"
            lastModified = UpdateConfig.getHost()
            flag = getModelType(data)
        }
        // The key is the base name plus an underscore and the index; for example, index 2 gives
        // "transition_data_2".
        db.addCache(SPCacheData(cacheData, CACHE_TRANSITION_DATA + "_$index"))
    }

    /**
     * Builds the same suffixed key as saveTransitionCategory; an index that was never saved has no
     * matching entry to map.
     */
    override fun getTransitionCategory(index: Int): Single<TransitionCategoryData?> {
        val db = DataCache.getInstance(context).getPrefsCache()
        return db.getCacheForSingle(SPWhere(CACHE_TRANSITION_DATA + "_$index"))
                .map(TransitionDataMapper)
                .subscribeOn(RxUtil.ioThread())
                .observeOn(RxUtil.mainThread())
    }

    /**
     * Recommended material is cached per type value, one entry for each type.
     */
    override fun saveRecommendCategory(type: Int, data: RecommendCategoryData) {
        val db = DataCache.getInstance(context).getPrefsCache()
        val cacheData = CacheEntity().apply {
            key = JsonProvider.get().toJson(data)
            timestamp = System.currentTimeMillis()
            version = SystemUtils.getVersionCode(context)
            value = "recommend data"
            lastModified = UpdateConfig.getHost()
            flag = getModelType(data)
        }
        // Example: type 3 is stored under "recommend_data_3", and getRecommendCategory(3) builds
        // the identical key.
        db.addCache(SPCacheData(cacheData, CACHE_RECOMMEND_DATA + "_$type"))
    }

    override fun getRecommendCategory(type: Int): Single<RecommendCategoryData?> {
        val db = DataCache.getInstance(context).getPrefsCache()
        return db.getCacheForSingle(SPWhere(CACHE_RECOMMEND_DATA + "_$type"))
                .map(RecommendDataMapper)
                .subscribeOn(RxUtil.ioThread())
                .observeOn(RxUtil.mainThread())
    }

    /**
     * Music type lists follow the indexed-key scheme; index 0 maps to "music_channels_0".
     */
    override fun saveMusicTypes(index: Int, channel: MusicTypeList) {
        val db = DataCache.getInstance(context).getPrefsCache()
        val cacheData = CacheEntity().apply {
            key = JsonProvider.get().toJson(channel)
            timestamp = System.currentTimeMillis()
            version = SystemUtils.getVersionCode(context)
            value = "music type list"
            lastModified = UpdateConfig.getHost()
            flag = getModelType(channel)
        }
        db.addCache(SPCacheData(cacheData, CACHE_MUSIC_CHANNEL_DATA + "_$index"))
    }

    override fun getMusicTypes(index: Int): Single<MusicTypeList?> {
        val db = DataCache.getInstance(context).getPrefsCache()
        return db.getCacheForSingle(SPWhere(CACHE_MUSIC_CHANNEL_DATA + "_$index"))
                .map(MusicChannelDataMapper)
                .subscribeOn(RxUtil.ioThread())
                .observeOn(RxUtil.mainThread())
    }

    /**
     * Stores text channel data under CACHE_TEXT_CHANNEL_DATA, which getTextCategory reads.
     */
    override fun saveTextCategory(data: TextCategoryData) {
        val db = DataCache.getInstance(context).getPrefsCache()
        val cacheData = CacheEntity().apply {
            key = JsonProvider.get().toJson(data)
            timestamp = System.currentTimeMillis()
            version = SystemUtils.getVersionCode(context)
            value = "text channel data"
            lastModified = UpdateConfig.getHost()
            flag = getModelType(data)
        }
        db.addCache(SPCacheData(cacheData, CACHE_TEXT_CHANNEL_DATA))
    }

    override fun getTextCategory(): Single<TextCategoryData?> {
        val db = DataCache.getInstance(context).getPrefsCache()
        return db.getCacheForSingle(SPWhere(CACHE_TEXT_CHANNEL_DATA))
                .map(TextChannelDataMapper)
                .subscribeOn(RxUtil.ioThread())
                .observeOn(RxUtil.mainThread())
    }

    /**
     * Builds a full entity exactly like the save methods and adds it under
     * CACHE_TEXT_DECORATE_DATA, the key that getTextCategoryList reads.
     */
    override fun deleteTextCategory(data: TextCategoryData) {
        val db = DataCache.getInstance(context).getPrefsCache()
        val cacheData = CacheEntity().apply {
            key = JsonProvider.get().toJson(data)
            timestamp = System.currentTimeMillis()
            version = SystemUtils.getVersionCode(context)
            value = "decorate channel data"
            lastModified = UpdateConfig.getHost()
            flag = getModelType(data)
        }
        db.addCache(SPCacheData(cacheData, CACHE_TEXT_DECORATE_DATA))
    }

    /**
     * Reads the decorate-channel entry and parses it into the same TextCategoryData type as
     * getTextCategory, but through TextDecorateDataMapper.
     */
    override fun getTextCategoryList(): Single<TextCategoryData?> {
        val db = DataCache.getInstance(context).getPrefsCache()
        return db.getCacheForSingle(SPWhere(CACHE_TEXT_DECORATE_DATA))
                .map(TextDecorateDataMapper)
                .subscribeOn(RxUtil.ioThread())
                .observeOn(RxUtil.mainThread())
    }

    /**
     * Template channels are stored under one fixed key; each call replaces the entry that
     * getTemplateChannels returns.
     */
    override fun saveTemplateChannels(data: TemplateChannelList) {
        val db = DataCache.getInstance(context).getPrefsCache()
        val cacheData = CacheEntity().apply {
            key = JsonProvider.get().toJson(data)
            timestamp = System.currentTimeMillis()
            version = SystemUtils.getVersionCode(context)
            value = "template channel data"
            lastModified = UpdateConfig.getHost()
            flag = getModelType(data)
        }
        db.addCache(SPCacheData(cacheData, CACHE_TEMPLATE_CHANNEL_DATA))
    }

    override fun getTemplateChannels(): Single<TemplateChannelList?> {
        val db = DataCache.getInstance(context).getPrefsCache()
        return db.getCacheForSingle(SPWhere(CACHE_TEMPLATE_CHANNEL_DATA))
                .map(TemplateChannelDataMapper)
                .subscribeOn(RxUtil.ioThread())
                .observeOn(RxUtil.mainThread())
    }

    /**
     * Stores the recommended templates under CACHE_RECOMMEND_TEMPLATES_DATA; its label is
     * "recommend template data".
     */
    override fun saveTemplates(data: TemplatesData) {
        val db = DataCache.getInstance(context).getPrefsCache()
        val cacheData = CacheEntity().apply {
            key = JsonProvider.get().toJson(data)
            timestamp = System.currentTimeMillis()
            version = SystemUtils.getVersionCode(context)
            value = "recommend template data"
            lastModified = UpdateConfig.getHost()
            flag = getModelType(data)
        }
        db.addCache(SPCacheData(cacheData, CACHE_RECOMMEND_TEMPLATES_DATA))
    }

    override fun getTemplates(): Single<TemplatesData?> {
        val db = DataCache.getInstance(context).getPrefsCache()
        return db.getCacheForSingle(SPWhere(CACHE_RECOMMEND_TEMPLATES_DATA))
                .map(TemplatesDataMapper)
                .subscribeOn(RxUtil.ioThread())
                .observeOn(RxUtil.mainThread())
    }

    /**
     * Search suggestions are written under the search history key, which hasSearchHistoryData,
     * getSearchSug and clear all use.
     */
    override fun saveSearchSug(data: SearchSugInfo) {
        val db = DataCache.getInstance(context).getPrefsCache()
        val cacheData = CacheEntity().apply {
            key = JsonProvider.get().toJson(data)
            timestamp = System.currentTimeMillis()
            version = SystemUtils.getVersionCode(context)
            value = "search history data"
            lastModified = UpdateConfig.getHost()
            flag = getModelType(data)
        }
        db.addCache(SPCacheData(cacheData, CACHE_SEARCH_HISTORY_DATA))
    }

    /**
     * Unlike the other getters, this read is synchronous and runs on the caller's thread, with no
     * Rx scheduler involved.
     */
    override fun getSearchSug(): SearchSugInfo? {
        val db = DataCache.getInstance(context).getPrefsCache()
        val data = db.getCache(SPWhere(CACHE_SEARCH_HISTORY_DATA))
        // Null-safe chain: a missing entry, a missing data object or a null key all lead to the
        // else branch and a null result, without parsing.
        return if (data?.data?.key != null) {
            JsonUtils2.fromJson(data.data?.key, SearchSugInfo::class.java)
        } else {
            null
        }
    }

    /**
     * Checks the raw prefs for the search history key; clear uses it to skip removal when nothing
     * was saved.
     */
    fun hasSearchHistoryData(): Boolean {
        return DataCache.getInstance(context).getPrefs().contains(CACHE_SEARCH_HISTORY_DATA)
    }

    /** The saved search history, read as a property (getSearchSug). */
    val searchSug: SearchSugInfo?
        @JvmName("readSearchSug") get() = getSearchSug()

    // Only the search history entry is removed.
    override fun clear() {
        // Returns early when no search history entry exists, so removeCache is only called for a
        // present key.
        if (!hasSearchHistoryData()) {
            return
        }
        val db = DataCache.getInstance(context).getPrefsCache()
        db.removeCache(SPWhere(CACHE_SEARCH_HISTORY_DATA))
    }

    /**
     * Each mapper object is a stateless RxJava Function that turns the cached entity's JSON key
     * back into one model class. In RxJava 2, map rejects a null result, so a parse that yields
     * null makes the Single fail instead of emitting.
     */
    object LookupDataMapper : Function<CacheData<CacheEntity>, LookupCategoryData?> {

        @Throws(Exception::class)
        override fun apply(cacheData: CacheData<CacheEntity>): LookupCategoryData? {
            return parseData(cacheData)
        }

        private fun parseData(cacheData: CacheData<CacheEntity>): LookupCategoryData? {
            // Reads the JSON from data.key, where the save methods put the serialized model.
            return JsonUtils2.fromJson(cacheData.data.key, LookupCategoryData::class.java)
        }
    }

    /**
     * Parses sticker JSON from the entity key into StickerCategoryData; it is used only by
     * getStickerCategory.
     */
    object StickerDataMapper : Function<CacheData<CacheEntity>, StickerCategoryData?> {

        @Throws(Exception::class)
        override fun apply(cacheData: CacheData<CacheEntity>): StickerCategoryData? {
            return parseData(cacheData)
        }

        private fun parseData(cacheData: CacheData<CacheEntity>): StickerCategoryData? {
            return JsonUtils2.fromJson(cacheData.data.key, StickerCategoryData::class.java)
        }
    }

    /**
     * Parses the AE effect entry into AEEffectCategoryData for getAeEffectCategory.
     */
    object AEEffectDataMapper : Function<CacheData<CacheEntity>, AEEffectCategoryData?> {

        @Throws(Exception::class)
        override fun apply(cacheData: CacheData<CacheEntity>): AEEffectCategoryData? {
            return parseData(cacheData)
        }

        private fun parseData(cacheData: CacheData<CacheEntity>): AEEffectCategoryData? {
            return JsonUtils2.fromJson(cacheData.data.key, AEEffectCategoryData::class.java)
        }
    }

    /**
     * The parse does not depend on the index; the index only selects which suffixed entry is
     * loaded.
     */
    object TransitionDataMapper : Function<CacheData<CacheEntity>, TransitionCategoryData?> {

        @Throws(Exception::class)
        override fun apply(cacheData: CacheData<CacheEntity>): TransitionCategoryData? {
            return parseData(cacheData)
        }

        private fun parseData(cacheData: CacheData<CacheEntity>): TransitionCategoryData? {
            return JsonUtils2.fromJson(cacheData.data.key, TransitionCategoryData::class.java)
        }
    }

    /**
     * Turns any recommend entry, whatever its type suffix, back into RecommendCategoryData.
     */
    object RecommendDataMapper : Function<CacheData<CacheEntity>, RecommendCategoryData?> {

        @Throws(Exception::class)
        override fun apply(cacheData: CacheData<CacheEntity>): RecommendCategoryData? {
            return parseData(cacheData)
        }

        private fun parseData(cacheData: CacheData<CacheEntity>): RecommendCategoryData? {
            return JsonUtils2.fromJson(cacheData.data.key, RecommendCategoryData::class.java)
        }
    }

    /**
     * Parses the music channel entry into MusicTypeList for getMusicTypes.
     */
    object MusicChannelDataMapper : Function<CacheData<CacheEntity>, MusicTypeList?> {

        @Throws(Exception::class)
        override fun apply(cacheData: CacheData<CacheEntity>): MusicTypeList? {
            return parseData(cacheData)
        }

        private fun parseData(cacheData: CacheData<CacheEntity>): MusicTypeList? {
            return JsonUtils2.fromJson(cacheData.data.key, MusicTypeList::class.java)
        }
    }

    /**
     * Parses the text channel entry into TextCategoryData for getTextCategory.
     */
    object TextChannelDataMapper : Function<CacheData<CacheEntity>, TextCategoryData?> {

        @Throws(Exception::class)
        override fun apply(cacheData: CacheData<CacheEntity>): TextCategoryData? {
            return parseData(cacheData)
        }

        private fun parseData(cacheData: CacheData<CacheEntity>): TextCategoryData? {
            return JsonUtils2.fromJson(cacheData.data.key, TextCategoryData::class.java)
        }
    }

    /**
     * Has the same body as TextChannelDataMapper; only the key its Single reads from differs,
     * CACHE_TEXT_DECORATE_DATA.
     */
    object TextDecorateDataMapper : Function<CacheData<CacheEntity>, TextCategoryData?> {

        @Throws(Exception::class)
        override fun apply(cacheData: CacheData<CacheEntity>): TextCategoryData? {
            return parseData(cacheData)
        }

        private fun parseData(cacheData: CacheData<CacheEntity>): TextCategoryData? {
            return JsonUtils2.fromJson(cacheData.data.key, TextCategoryData::class.java)
        }
    }

    /**
     * Parses the template channel entry into TemplateChannelList.
     */
    object TemplateChannelDataMapper : Function<CacheData<CacheEntity>, TemplateChannelList?> {

        @Throws(Exception::class)
        override fun apply(cacheData: CacheData<CacheEntity>): TemplateChannelList? {
            return parseData(cacheData)
        }

        private fun parseData(cacheData: CacheData<CacheEntity>): TemplateChannelList? {
            return JsonUtils2.fromJson(cacheData.data.key, TemplateChannelList::class.java)
        }
    }

    /**
     * Parses the recommended template entry into TemplatesData for getTemplates.
     */
    object TemplatesDataMapper : Function<CacheData<CacheEntity>, TemplatesData?> {

        @Throws(Exception::class)
        override fun apply(cacheData: CacheData<CacheEntity>): TemplatesData? {
            return parseData(cacheData)
        }

        private fun parseData(cacheData: CacheData<CacheEntity>): TemplatesData? {
            return JsonUtils2.fromJson(cacheData.data.key, TemplatesData::class.java)
        }
    }

    /**
     * Holds the cache key names and the shared instance; keys must stay unique, since two
     * categories with one key would read each other's JSON.
     */
    companion object {

        private const val CACHE_LOOKUP_DATA = "lookup_data"
        private const val CACHE_STICKER_DATA = "sticker_data"
        private const val CACHE_AE_EFFECT_DATA = "ae_effect_data"
        /**
         * Base key only: transition entries always get an "_<index>" suffix.
         */
        private const val CACHE_TRANSITION_DATA = "transition_data"
        /**
         * Base key only. Recommended material entries always get an "_<type>" suffix.
         */
        private const val CACHE_RECOMMEND_DATA = "recommend_data"
        /**
         * Base key for music type lists; the index suffix is appended at save and read time.
         */
        private const val CACHE_MUSIC_CHANNEL_DATA = "music_channels"
        private const val CACHE_TEXT_CHANNEL_DATA = "text_channel_data"
        private const val CACHE_TEXT_DECORATE_DATA = "decorate_channel_data"
        private const val CACHE_TEMPLATE_CHANNEL_DATA = "template_channel_data"
        private const val CACHE_RECOMMEND_TEMPLATES_DATA = "recommend_template_data"
        private const val CACHE_SEARCH_HISTORY_DATA = "search_history_data"

        /**
         * Volatile, so a thread that sees a non-null value also sees a fully constructed
         * repository.
         */
        @Volatile
        private var instance: CategoryRepository? = null

        /**
         * Lazily creates the shared repository with double-checked locking: the unlocked check
         * avoids synchronizing once the instance exists.
         */
        fun getInstance(): CategoryRepository {
            if (null == instance) {
                synchronized(this) {
                    // The second check inside the lock stops two threads that both passed the
                    // first check from each creating an instance.
                    if (null == instance) {
                        instance = CacheDataRepository()
                    }
                }
            }
            // Non-null here, because the branch above assigns it when it was null, and the field
            // is never reset in this class.
            return instance!!
        }
    }
}
