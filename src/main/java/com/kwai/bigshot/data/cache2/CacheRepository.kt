/*
 * Stores template lists, user profile pages and message lists as JSON rows in a database cache,
 * and reads them back as Rx Observables. Each save fills a CacheEntity with an integer id built
 * from the caller's identifiers plus the ModelType code, then stamps it with the time, the app
 * version code and the current UpdateConfig host. Each get rebuilds the same id, queries through a
 * DatabaseWhere made from that id and the host, and hands the row to a mapper object. The mapper
 * turns the stored JSON back into the model, or completes empty when there is none. Callers reach
 * the repository through the Factory singleton.
 */
package com.kwai.bigshot.data.cache2

import android.text.TextUtils
import android.util.Log

import com.kwai.bigshot.data.cache.DataCache
import com.kwai.bigshot.model.TemplatesData
import com.kwai.bigshot.model.UserProfileData
import com.kwai.bigshot.net.UpdateConfig
import com.kwai.bigshot.newmine.msg.MsgListDataModel
import com.kwai.common.android.SystemUtils
import com.kwai.common.json.JsonUtils2
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.arch.data.cache.CacheData
import com.kwai.modules.arch.data.cache.DatabaseCacheData
import com.kwai.modules.arch.data.cache.db.entity.CacheEntity
import com.kwai.modules.arch.data.cache.where.DatabaseWhere
import com.drarotro.application.VniApplication
import com.kwai.common.codec.FileMd5

import io.reactivex.functions.Function
import io.reactivex.Observable

import java.util.concurrent.Callable

class CacheRepository constructor(
) : RemoteDataSource {

    /**
     * Read once at construction, so the application instance must already exist the first time
     * Factory.getInstance() runs; it feeds DataCache and the version code lookup.
     */
    private val context: VniApplication = VniApplication.getInstance()

    /**
     * Templates are keyed only by group and sub id with type code 1, so a later save for the same
     * pair and host writes the same id.
     */
    override fun saveTemplates(groupId: Int, subId: Int, data: TemplatesData) {
        val cache = DataCache.getInstance(context).getDbCache()
        cache.let {
            val entity = CacheEntity()
            // For groupId 5 and subId 2 the id is computed from the string "1_5_2".
            entity.flag = buildCacheKey(groupId.toString(), subId.toString(), ModelType.typeOf(data))
            // The serialized model lives in key, which is the field the mappers check and parse;
            // value below only carries a fixed label.
            entity.key = JsonUtils2.toJson(data)
            entity.timestamp = System.currentTimeMillis()
            // Expiration is set equal to the write time.
            entity.expiration = entity.timestamp
            entity.version = SystemUtils.getVersionCode(context)
            entity.value = "template list data"
            // The current host is stored here and is also what the get methods pass into
            // DatabaseWhere alongside the id.
            entity.lastModified = UpdateConfig.getHost()
            cache.addCache(DatabaseCacheData(entity))
        }
    }

    override fun getTemplates(groupId: Int, subId: Int): Observable<TemplatesData> {
        val cache = DataCache.getInstance(context).getDbCache()
        return cache.let {
            // A fresh TemplatesData is built only to obtain its type code, so the id matches the
            // one saveTemplates produced.
            val whereOrId = buildCacheKey(groupId.toString(), subId.toString(), ModelType.typeOf(TemplatesData()))
            val where = DatabaseWhere(whereOrId, UpdateConfig.getHost())
            // The single lookup is turned into an Observable so the mapper can return
            // Observable.empty() when no JSON is stored. Parsing runs on the I/O scheduler, and
            // results arrive on the main scheduler.
            cache.getCacheForSingle(where)
                .toObservable()
                .flatMap(TemplatesMapper)
                    .subscribeOn(RxSchedulers.ioScheduler())
                    .observeOn(RxSchedulers.mainScheduler())
        }
    }

    /**
     * Profile pages are keyed by uid and cursor with type code 2; uid "u1" and cursor "c0" give
     * the string "2_u1_c0".
     */
    override fun saveUserProfile(uid: String, cursor: String, data: UserProfileData) {
        val cache = DataCache.getInstance(context).getDbCache()
        cache.let {
            val entity = CacheEntity()
            entity.flag = buildCacheKey(uid, cursor, ModelType.typeOf(data))
            entity.key = JsonUtils2.toJson(data)
            entity.timestamp = System.currentTimeMillis()
            entity.expiration = entity.timestamp
            entity.version = SystemUtils.getVersionCode(context)
            entity.value = "collect template data"
            entity.lastModified = UpdateConfig.getHost()
            cache.addCache(DatabaseCacheData(entity))
        }
    }

    override fun getUserProfile(uid: String, cursor: String): Observable<UserProfileData> {
        val cache = DataCache.getInstance(context).getDbCache()
        return cache.let {
            val whereOrId = buildCacheKey(uid, cursor, ModelType.typeOf(UserProfileData()))
            val where = DatabaseWhere(whereOrId, UpdateConfig.getHost())
            cache.getCacheForSingle(where)
                        .toObservable()
                        .flatMap(UserProfileMapper)
                            .subscribeOn(RxSchedulers.ioScheduler())
                            .observeOn(RxSchedulers.mainScheduler())
        }
    }

    /**
     * This overload folds index into the first key part, so uid "u1", index 0 and cursor "c0" give
     * "2_u1_0_c0". A read must use this same overload to rebuild that id.
     */
    override fun saveUserProfile(uid: String, index: Int, cursor: String, data: UserProfileData) {
        val cache = DataCache.getInstance(context).getDbCache()
        cache.let {
            val entity = CacheEntity()
            entity.flag = buildCacheKey(uid+"_"+index, cursor, ModelType.typeOf(data))
            entity.key = JsonUtils2.toJson(data)
            entity.timestamp = System.currentTimeMillis()
            entity.expiration = entity.timestamp
            entity.version = SystemUtils.getVersionCode(context)
            entity.value = "collect template data"
            entity.lastModified = UpdateConfig.getHost()
            cache.addCache(DatabaseCacheData(entity))
        }
    }

    override fun getUserProfile(uid: String, index: Int, cursor: String): Observable<UserProfileData> {
        val cache = DataCache.getInstance(context).getDbCache()
        return cache.let {
            // Must join uid and index with "_" exactly as the indexed save does, or the ids will
            // not match.
            val whereOrId = buildCacheKey(uid+"_"+index, cursor, ModelType.typeOf(UserProfileData()))
            val where = DatabaseWhere(whereOrId, UpdateConfig.getHost())
            cache.getCacheForSingle(where)
                .toObservable()
                .flatMap(UserProfileIndexMapper)
                .subscribeOn(RxSchedulers.ioScheduler())
                .observeOn(RxSchedulers.mainScheduler())
        }
    }

    /**
     * Message lists combine group and sub id into one part before the cursor: 3, 4 and "c" give
     * "3_3_4_c".
     */
    override fun saveMsgList(groupId: Int, subId: Int, cursor: String, data: MsgListDataModel) {
        val cache = DataCache.getInstance(context).getDbCache()
        cache.let {
            val entity = CacheEntity()
            entity.flag = buildCacheKey(groupId.toString()+"_"+subId, cursor, ModelType.typeOf(data))
            entity.key = JsonUtils2.toJson(data)
            entity.timestamp = System.currentTimeMillis()
            entity.expiration = entity.timestamp
            entity.version = SystemUtils.getVersionCode(context)
            entity.value = "collect template data"
            entity.lastModified = UpdateConfig.getHost()
            cache.addCache(DatabaseCacheData(entity))
        }
    }

    override fun getMsgList(groupId: Int, subId: Int, cursor: String): Observable<MsgListDataModel> {
        val cache = DataCache.getInstance(context).getDbCache()
        return cache.let {
            // The key parts are built in the same order as in saveMsgList, so both methods derive
            // the same id for the same arguments.
            val whereOrId = buildCacheKey(groupId.toString()+"_"+subId, cursor, ModelType.typeOf(MsgListDataModel()))
            val where = DatabaseWhere(whereOrId, UpdateConfig.getHost())
            cache.getCacheForSingle(where)
                .toObservable()
                .flatMap(MsgListMapper)
                .subscribeOn(RxSchedulers.ioScheduler())
                .observeOn(RxSchedulers.mainScheduler())
        }
    }

    companion object Factory {

        @Volatile
        private var instance: RemoteDataSource? = null

        fun getInstance(): RemoteDataSource {
            // Double-checked locking: the lock is taken only while instance is still null, and the
            // check is repeated inside it so only one CacheRepository is ever stored.
            return instance ?: synchronized(this) {
                instance ?: (CacheRepository().apply { instance = this })
            }
        }
    }

    // Cache id: hash code of the MD5 of "type_first_second".
    private fun buildCacheKey(groupId: String, subId: String, type: Int): Int {
        // Both the save and the get methods depend on this Int. Because the type code leads the
        // string, the same identifiers under different models produce different inputs.
        return FileMd5.md5("${type}_${groupId}_${subId}").hashCode()
    }

    /**
     * Stateless function object passed to flatMap by getUserProfile(uid, cursor).
     */
    private object UserProfileMapper : Function<CacheData<CacheEntity>, Observable<UserProfileData>> {

        override fun apply(it: CacheData<CacheEntity>): Observable<UserProfileData> = it.let {
            return@let toUserProfile(it)
        }

        fun toUserProfile(it: CacheData<CacheEntity>): Observable<UserProfileData> {
            // A missing entity or an empty JSON string yields Observable.empty(), so subscribers get no
            // item instead of a parse attempt.
            if (!TextUtils.isEmpty((it.data?.key ?: ""))) {
                // fromCallable defers the JSON parse until subscription, so an exception thrown by
                // the parser reaches the subscriber as onError.
                return Observable.fromCallable(UserProfileCallable(it))
            }
            return Observable.empty()
        }

        /**
         * Captures the cache row so parsing can run lazily inside fromCallable.
         */
        private class UserProfileCallable(private val source: CacheData<CacheEntity>) : Callable<UserProfileData> {

            override fun call(): UserProfileData {
                return parse()
            }

            fun parse(): UserProfileData {
                return JsonUtils2.fromJson(source.data?.key, UserProfileData::class.java)
            }
        }
    }


    /**
     * Same mapping as UserProfileMapper; it is used only by the indexed getUserProfile overload.
     */
    private object UserProfileIndexMapper : Function<CacheData<CacheEntity>, Observable<UserProfileData>> {

        override fun apply(it: CacheData<CacheEntity>): Observable<UserProfileData> = it.let {
            return@let toUserProfileIndex(it)
        }

        fun toUserProfileIndex(it: CacheData<CacheEntity>): Observable<UserProfileData> {
            // As in the other mappers, an empty key string completes the stream with no item
            // instead of parsing.
            if (!TextUtils.isEmpty((it.data.key ?: ""))) {
                return Observable.fromCallable(UserProfileIndexCallable(it))
            }
            return Observable.empty()
        }

        /**
         * Parses the row's key JSON into a UserProfileData at subscription time.
         */
        private class UserProfileIndexCallable(private val source: CacheData<CacheEntity>) : Callable<UserProfileData> {

            override fun call(): UserProfileData {
                return parse()
            }

            fun parse(): UserProfileData {
                return JsonUtils2.fromJson(source.data?.key, UserProfileData::class.java)
            }
        }
    }

    /**
     * Function object that getTemplates passes to flatMap.
     */
    private object TemplatesMapper : Function<CacheData<CacheEntity>, Observable<TemplatesData>> {

        override fun apply(it: CacheData<CacheEntity>): Observable<TemplatesData> = it.let {
            return@let toTemplates(it)
        }

        fun toTemplates(it: CacheData<CacheEntity>): Observable<TemplatesData> {
            // Empty or missing JSON yields Observable.empty() rather than a parse.
            if (!TextUtils.isEmpty((it.data?.key ?: ""))) {
                // The parse is deferred to subscription, and parser exceptions become onError.
                return Observable.fromCallable(TemplatesCallable(it))
            }
            return Observable.empty()
        }

        private class TemplatesCallable(private val source: CacheData<CacheEntity>) : Callable<TemplatesData> {

            override fun call(): TemplatesData {
                return parse()
            }

            fun parse(): TemplatesData {
                return JsonUtils2.fromJson(source.data?.key, TemplatesData::class.java)
            }
        }
    }

    /**
     * Function object that getMsgList passes to flatMap.
     */
    private object MsgListMapper : Function<CacheData<CacheEntity>, Observable<MsgListDataModel>> {

        override fun apply(it: CacheData<CacheEntity>): Observable<MsgListDataModel> = it.let {
            return@let toMsgList(it)
        }

        fun toMsgList(it: CacheData<CacheEntity>): Observable<MsgListDataModel> {
            // Logs once for every cache row this mapper receives, whether or not the row holds
            // JSON.
            Log.d("devuser_cache", "findUserMsgListForObservable  ~~~~~~")
            // Empty or missing JSON yields Observable.empty() rather than a parse.
            if (!TextUtils.isEmpty((it.data?.key ?: ""))) {
                // The parse is deferred to subscription, and parser exceptions become onError.
                return Observable.fromCallable(MsgListCallable(it))
            }
            return Observable.empty()
        }

        private class MsgListCallable(private val source: CacheData<CacheEntity>) : Callable<MsgListDataModel> {

            override fun call(): MsgListDataModel {
                return parse()
            }

            fun parse(): MsgListDataModel {
                return JsonUtils2.fromJson(source.data?.key, MsgListDataModel::class.java)
            }
        }
    }
}
