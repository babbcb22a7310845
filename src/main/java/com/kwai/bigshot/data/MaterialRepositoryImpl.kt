/*
 * Serves material, template, profile and message data to callers as RxJava Observables of
 * BaseResponse. Category lists come in two forms. One form zips a network list with entries stored
 * in MaterialCenterStore and inserts each local item at its own sort position. The other wraps the
 * result of a category repository Single into a fresh BaseResponse. Feed, profile and message
 * calls pass the network API result through and move delivery to the main scheduler, while filter,
 * sticker and recommend entries first have their collection detail loaded one at a time through
 * loadCollectionDetailPair before conversion.
 */
package com.kwai.bigshot.data

import com.kwai.bigshot.data.cache.CategoryRepositoryProvider
import com.kwai.bigshot.data.cache2.RemoteDataSourceProvider
import com.kwai.bigshot.material.db.entity.MaterialEntity
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.materialcenter.MaterialCenterStore
import com.kwai.bigshot.materialcenter.collection.MaterialCollectionApi
import com.kwai.bigshot.materialcenter.collection.MaterialCollectionDetailLoader as MaterialCollectionDetailDataLoader
import com.kwai.bigshot.materialcenter.model.FeeType
import com.kwai.bigshot.materialcenter.model.VniCollectionDetailData
import com.kwai.bigshot.materialcenter.model.convertToAlbumMaterialCategoryInfo
import com.kwai.bigshot.materialcenter.model.convertToLookupCategory
import com.kwai.bigshot.materialcenter.model.convertToStickerCategoryInfo
import com.kwai.bigshot.model.AEEffectCategoryData
import com.kwai.bigshot.model.LookupCategory
import com.kwai.bigshot.model.LookupCategoryData
import com.kwai.bigshot.model.RecommendCategoryData
import com.kwai.bigshot.model.RecommendCategoryInfo
import com.kwai.bigshot.model.StickerCategoryData
import com.kwai.bigshot.model.StickerCategoryInfo
import com.kwai.bigshot.model.TemplateChannelList
import com.kwai.bigshot.model.TemplatesData
import com.kwai.bigshot.model.TextCategoryData
import com.kwai.bigshot.model.TextCategoryInfo
import com.kwai.bigshot.model.TextFeedData
import com.kwai.bigshot.model.TransitionCategoryData
import com.kwai.bigshot.model.UserProfileData
import com.kwai.bigshot.net.TemplateApi
import com.kwai.bigshot.network.ApiServiceHolder
import com.kwai.bigshot.newmine.msg.MsgListDataModel
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.module.data.dto.BaseResponse
import com.drarotro.ui.mine.newmine.attend.AttendResponseData
import com.drarotro.videostudio.bean.MusicList
import com.drarotro.videostudio.bean.MusicTypeBean
import com.drarotro.videostudio.bean.MusicTypeList
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * Holds no state of its own. Every call looks up its API service, repository or remote provider
 * anew, so instances are interchangeable.
 */
class MaterialRepositoryImpl : DataApi {
    /**
     * Merges network filter packages with locally stored filter categories. The network request is
     * built when this method runs, but both sources only run on subscription. zip waits for one
     * item from each source, and an error from either one fails the whole result.
     */
    override fun getLookupCategories(): Observable<BaseResponse<LookupCategoryData>> {
        val netList =
            ApiServiceHolder.get().get(TemplateApi::class.java).getLookupPackages(8)
        val localList = loadLookupCategories()

        return Observable.zip(
            netList, localList,
            BiFunction<BaseResponse<LookupCategoryData>, List<LookupCategory>, BaseResponse<LookupCategoryData>> { response, localCategories ->
                localCategories.sortedBy { it.order }.forEach {
                    // Local items are inserted in ascending order, so each insertion grows the
                    // list before the next index check. Example: with 5 network packages and local
                    // orders 1 and 7, order 1 goes in at index 1 and makes 6 items; 7 is not below
                    // 6, so that category is appended. If data or packages is null, the size
                    // counts as 0 and nothing is added.
                    if (it.order < (response.data?.packages?.size ?: 0)) {
                        response.data?.packages?.add(it.order, it)
                    } else {
                        response.data?.packages?.add(it)
                    }
                }
                // The network response object itself is mutated and returned, so its other fields
                // pass through unchanged.
                return@BiFunction response
            }).observeOn(RxSchedulers.mainScheduler())
    }

    /**
     * Reads FILTER entities on the IO scheduler, loads each one's collection detail and converts
     * the pairs into LookupCategory items. concatMap handles the entities one after another, so
     * the collected list keeps the store's order. An empty store yields an empty list, which still
     * lets the zip emit.
     */
    private fun loadLookupCategories(): Observable<List<LookupCategory>> =
        Observable.fromCallable {
            MaterialCenterStore.findByType(MaterialEntityType.FILTER.value)
        }.subscribeOn(RxSchedulers.ioScheduler())
            .flatMap { Observable.fromIterable(it) }
            .concatMap {
                loadCollectionDetailPair(it)
            }.toList()
            .flatMapObservable {
                Observable.fromCallable {
                    val result = ArrayList<LookupCategory>()
                    it.forEach {
                        // A pair is dropped rather than failing the list when its detailInfo is
                        // null or the conversion returns null.
                        val cat = it.first.detailInfo?.convertToLookupCategory(it.second)
                        if (cat != null) {
                            result.add(cat)
                        }
                    }
                    result
                }
            }

    /**
     * Wraps the repository's LookupCategoryData in a new BaseResponse that has only data set.
     * getRepository() and getLookupCategory() are both forced non-null with !!, so a null from
     * either throws NullPointerException when this method is called, not on subscription. No
     * observeOn is applied, unlike the merging variants.
     */
    override fun getLookupCategoriesPage(): Observable<BaseResponse<LookupCategoryData>> {
        return CategoryRepositoryProvider.getRepository()!!.getLookupCategory()!!.flatMap {
            Single.just(BaseResponse<LookupCategoryData>().also { r ->
                r.data = it
            })
        }.toObservable()
    }

    /**
     * Same merge as getLookupCategories, applied to sticker packages and local STICKER entries.
     */
    override fun getStickerCategories(): Observable<BaseResponse<StickerCategoryData>> {
        val netList =
            ApiServiceHolder.get().get(TemplateApi::class.java).getStickerPackages(6)
        val localList = loadStickerCategories()

        return Observable.zip(
            netList, localList, BiFunction<BaseResponse<StickerCategoryData>, List<StickerCategoryInfo>, BaseResponse<StickerCategoryData>> { response, localCategories ->
                localCategories.sortedBy { it.order }.forEach {
                    if (it.order < (response.data?.packages?.size ?: 0)) {
                        response.data?.packages?.add(it.order, it)
                    } else {
                        response.data?.packages?.add(it)
                    }
                }
                return@BiFunction response
            }).observeOn(RxSchedulers.mainScheduler())
    }

    /**
     * Sticker counterpart of loadLookupCategories. It uses the same sequential detail loading, and
     * null details or null conversions are dropped.
     */
    private fun loadStickerCategories(): Observable<List<StickerCategoryInfo>> =
        Observable.fromCallable {
            MaterialCenterStore.findByType(MaterialEntityType.STICKER.value)
        }.subscribeOn(RxSchedulers.ioScheduler())
            .flatMap { Observable.fromIterable(it) }
            .concatMap {
                loadCollectionDetailPair(it)
            }.toList()
            .flatMapObservable {
                Observable.fromCallable {
                    val result = ArrayList<StickerCategoryInfo>()
                    it.forEach {
                        val cat = it.first.detailInfo?.convertToStickerCategoryInfo(it.second)
                        if (cat != null) {
                            result.add(cat)
                        }
                    }
                    result
                }
            }

    /**
     * Repository-backed sticker list, wrapped the same way as getLookupCategoriesPage.
     */
    override fun getStickerCategoriesAlt(): Observable<BaseResponse<StickerCategoryData>> {
        return CategoryRepositoryProvider.getRepository()!!.getStickerCategory()!!.flatMap {
            Single.just(BaseResponse<StickerCategoryData>().also { r ->
                r.data = it
            })
        }.toObservable()
    }

    /**
     * Network only; no local entries are merged into AE effect packages.
     */
    override fun getAEEffectCategories(): Observable<BaseResponse<AEEffectCategoryData>> {
        return ApiServiceHolder.get().get(TemplateApi::class.java).getAEEffectPackages(7)
            .observeOn(RxSchedulers.mainScheduler())
    }

    /**
     * Repository-backed AE effect list, wrapped in a new BaseResponse with !! on both lookups.
     */
    override fun getAEEffectCategoriesAlt(): Observable<BaseResponse<AEEffectCategoryData>> {
        return CategoryRepositoryProvider.getRepository()!!.getAeEffectCategory()!!.flatMap {
            Single.just(BaseResponse<AEEffectCategoryData>().also { r ->
                r.data = it
            })
        }.toObservable()
    }

    /**
     * type selects both the remote request and the local entity type. Local entries are merged
     * into materials instead of packages, using the same order-based insertion.
     */
    override fun getRecommendCategories(type: Int): Observable<BaseResponse<RecommendCategoryData>> {
        val netList = ApiServiceHolder.get().get(TemplateApi::class.java).getRecommendMaterials(type = type)
        val localList = loadRecommendCategories(type)

        return Observable.zip(
            netList, localList, BiFunction<BaseResponse<RecommendCategoryData>, List<RecommendCategoryInfo>, BaseResponse<RecommendCategoryData>> { response, localCategories ->
                localCategories.sortedBy { it.order }.forEach {
                    if (it.order < (response.data?.materials?.size ?: 0)) {
                        response.data?.materials?.add(it.order, it)
                    } else {
                        response.data?.materials?.add(it)
                    }
                }
                return@BiFunction response
            }).observeOn(RxSchedulers.mainScheduler())
    }

    /**
     * The raw type is passed to the store here, so any value can be queried. Conversion further
     * down requires it to match a MaterialEntityType.
     */
    private fun loadRecommendCategories(type: Int): Observable<List<RecommendCategoryInfo>> =
        Observable.fromCallable {
            MaterialCenterStore.findByType(type)
        }.subscribeOn(RxSchedulers.ioScheduler())
            .flatMap { Observable.fromIterable(it) }
            .concatMap {
                loadCollectionDetailPair(it)
            }.toList()
            .flatMapObservable {
                Observable.fromCallable {
                    val result = ArrayList<RecommendCategoryInfo>()
                    // Resolved before the loop runs. A type matching no MaterialEntityType value
                    // therefore throws NoSuchElementException and fails the stream, even when the
                    // store returned no entities.
                    val now = MaterialEntityType.values().first { type == it.value }
                    it.forEach {
                        val cat = it.first.detailInfo?.convertToAlbumMaterialCategoryInfo(now, it.second)
                        if (cat != null) {
                            result.add(cat)
                        }
                    }
                    result
                }
            }

    /**
     * Repository-backed recommend list for the given type, wrapped in a new BaseResponse.
     */
    override fun getRecommendCategoriesPage(type: Int): Observable<BaseResponse<RecommendCategoryData>> {
        return CategoryRepositoryProvider.getRepository()!!.getRecommendCategory(type)!!.flatMap {
            Single.just(BaseResponse<RecommendCategoryData>().also { r ->
                r.data = it
            })
        }.toObservable()
    }

    /**
     * Builds text channels directly from stored TEXT entities without loading collection details.
     * Each entity becomes a TextCategoryInfo placed into the network channel list.
     */
    override fun getTextCategories(): Observable<BaseResponse<TextCategoryData>> {
        val api = ApiServiceHolder.get().get(TemplateApi::class.java)

        val localList = Observable.fromCallable {
            MaterialCenterStore.findByType(MaterialEntityType.TEXT.value)
        }.subscribeOn(RxSchedulers.ioScheduler())

        return Observable.zip(
            api.getTextChannels(2), localList,
            BiFunction<BaseResponse<TextCategoryData>, List<MaterialEntity>, BaseResponse<TextCategoryData>> { response, localEntities ->
                localEntities.sortedBy { it.sortOrder }.forEach { entity ->
                    entity.id.toLongOrNull()?.let {
                        // Only entities whose id parses as a Long get here; the rest are skipped
                        // silently.
                        val channel = TextCategoryInfo()
                        channel.id = it
                        channel.name = entity.name
                        // entity.state is used as an index into the FeeType values, so it must lie
                        // between 0 and the entry count minus one. Otherwise the access throws and
                        // the zip emits an error.
                        channel.feeType = FeeType.values()[entity.state]
                        channel.order = entity.sortOrder
                        // sortOrder serves as both the stored order and the insertion index.
                        // Example: with 3 network channels, sortOrder 0 is put first, while
                        // sortOrder 5 is appended.
                        if (entity.sortOrder < (response.data?.channels?.size ?: 0)) {
                            response.data?.channels?.add(entity.sortOrder, channel)
                        } else {
                            response.data?.channels?.add(channel)
                        }
                    }
                }
                return@BiFunction response
            }).observeOn(RxSchedulers.mainScheduler())
    }

    /**
     * Repository-backed text categories, wrapped in a new BaseResponse.
     */
    override fun getTextCategoriesAlt(): Observable<BaseResponse<TextCategoryData>> {
        return CategoryRepositoryProvider.getRepository()!!.getTextCategory()!!.flatMap {
            Single.just(BaseResponse<TextCategoryData>().also { r ->
                r.data = it
            })
        }.toObservable()
    }

    override fun getTextFeedById(id: Long): Observable<BaseResponse<TextFeedData>> {
        return ApiServiceHolder.get().get(TemplateApi::class.java).getTextFeeds(id)
            .observeOn(RxSchedulers.mainScheduler())
    }

    override fun getTextFeedByKey(layoutIds: String): Observable<BaseResponse<TextFeedData>> {
        return ApiServiceHolder.get().get(TemplateApi::class.java).checkTextLayouts(layoutIds)
            .observeOn(RxSchedulers.mainScheduler())
    }

    /**
     * type 0 reads MUSIC entities and any other value reads AUDIO_EFFECT entities. The same type
     * is also sent to getMusicChannels, so both sources stay on the same kind.
     */
    override fun getMusicTypes(type: Int): Observable<BaseResponse<MusicTypeList>> {
        val api = ApiServiceHolder.get().get(TemplateApi::class.java)
        val localList = Observable.fromCallable {
            if (type == 0) {
                MaterialCenterStore.findByType(MaterialEntityType.MUSIC.value)
            } else {
                MaterialCenterStore.findByType(MaterialEntityType.AUDIO_EFFECT.value)
            }
        }.subscribeOn(RxSchedulers.ioScheduler())
        return Observable.zip(api.getMusicChannels(type), localList,
            BiFunction<BaseResponse<MusicTypeList>, List<MaterialEntity>, BaseResponse<MusicTypeList>> {
                    response, localEntities ->
                localEntities.sortedBy { it.sortOrder }.forEach { entity ->
                    entity.id.toLongOrNull()?.let {
                        val channel = MusicTypeBean()
                        channel.id = it
                        channel.name = entity.name
                        // The same state-to-FeeType index rule as for text channels applies; a
                        // state outside the enum's range fails the zip.
                        channel.feeType = FeeType.values()[entity.state]
                        channel.order = entity.sortOrder
                        if (entity.sortOrder < (response.data?.channels?.size ?: 0)) {
                            response.data?.channels?.add(entity.sortOrder, channel)
                        } else {
                            response.data?.channels?.add(channel)
                        }
                    }
                }
                return@BiFunction response
            }).observeOn(RxSchedulers.mainScheduler())
    }

    /**
     * Repository-backed music types for the given type, wrapped in a new BaseResponse.
     */
    override fun getMusicTypesAlt(type: Int): Observable<BaseResponse<MusicTypeList>> {
        return CategoryRepositoryProvider.getRepository()!!.getMusicTypes(type)!!.flatMap {
            Single.just(BaseResponse<MusicTypeList>().also { r ->
                r.data = it
            })
        }.toObservable()
    }

    /**
     * Network passthrough of one page of a channel's music feed.
     */
    override fun getMusicList(channelId: Long, page: Int): Observable<BaseResponse<MusicList>> {
        return ApiServiceHolder.get().get(TemplateApi::class.java).getMusicFeeds(channelId, page)
            .observeOn(RxSchedulers.mainScheduler())
    }

    /**
     * Looks music up by the given ids string through checkMusic.
     */
    override fun getMusicListByKey(musicIds: String): Observable<BaseResponse<MusicList>> {
        return ApiServiceHolder.get().get(TemplateApi::class.java).checkMusic(musicIds)
            .observeOn(RxSchedulers.mainScheduler())
    }

    /**
     * Follows the same steps as getTextCategories but with channel type 0 and TITLES entities. The
     * store read has no subscribeOn of its own; the subscribeOn(Schedulers.io()) on the zipped
     * result starts the subscription, and so the fromCallable read, on an IO thread.
     */
    override fun getTextCategoriesSecond(): Observable<BaseResponse<TextCategoryData>> {
        val api = ApiServiceHolder.get().get(TemplateApi::class.java)
        val localList = Observable.fromCallable {
            MaterialCenterStore.findByType(MaterialEntityType.TITLES.value)
        }
        return Observable.zip(api.getTextChannels(0), localList,
            BiFunction<BaseResponse<TextCategoryData>, List<MaterialEntity>, BaseResponse<TextCategoryData>> {
                    response, localEntities ->
                localEntities.sortedBy { it.sortOrder }.forEach { entity ->
                    entity.id.toLongOrNull()?.let {
                        val channel = TextCategoryInfo()
                        channel.id = it
                        channel.name = entity.name
                        channel.feeType = FeeType.values()[entity.state]
                        channel.order = entity.sortOrder
                        if (entity.sortOrder < (response.data?.channels?.size ?: 0)) {
                            response.data?.channels?.add(entity.sortOrder, channel)
                        } else {
                            response.data?.channels?.add(channel)
                        }
                    }
                }
                return@BiFunction response
            })
            .subscribeOn(Schedulers.io())
            .observeOn(RxSchedulers.mainScheduler())
    }

    /**
     * Repository-backed text category list, wrapped in a new BaseResponse.
     */
    override fun getTextCategoriesThird(): Observable<BaseResponse<TextCategoryData>> {
        return CategoryRepositoryProvider.getRepository()!!.getTextCategoryList()!!.flatMap {
            Single.just(BaseResponse<TextCategoryData>().also { r ->
                r.data = it
            })
        }.toObservable()
    }

    /**
     * Template channels come from the repository, while getTemplateChannelsAlt goes straight to
     * the network API.
     */
    override fun getTemplateChannels(): Observable<BaseResponse<TemplateChannelList>> {
        return CategoryRepositoryProvider.getRepository()!!.getTemplateChannels()!!.flatMap {
            Single.just(BaseResponse<TemplateChannelList>().also { r ->
                r.data = it
            })
        }.toObservable()
    }

    override fun getTemplateChannelsAlt(): Observable<BaseResponse<TemplateChannelList>> {
        return ApiServiceHolder.get().get(TemplateApi::class.java).getTemplateChannels()
            .observeOn(RxSchedulers.mainScheduler())
    }

    /**
     * RemoteDataSourceProvider emits raw TemplatesData, and each item is wrapped into a new
     * BaseResponse. No scheduler switch is applied here.
     */
    override fun getTemplates(channelId: Int, page: Int): Observable<BaseResponse<TemplatesData>> {
        return RemoteDataSourceProvider.getApi().getTemplates(channelId, page).flatMap {
            return@flatMap Observable.just(BaseResponse<TemplatesData>().also { r ->
                r.data = it
            })
        }
    }

    /**
     * Network feed page for a template channel, delivered on the main scheduler.
     */
    override fun getTemplatesPage(channelId: Int, page: Int): Observable<BaseResponse<TemplatesData>> {
        return ApiServiceHolder.get().get(TemplateApi::class.java).getTemplateFeeds(channelId, page)
            .observeOn(RxSchedulers.mainScheduler())
    }

    override fun getTemplatesListAlt(): Observable<BaseResponse<TemplatesData>> {
        return ApiServiceHolder.get().get(TemplateApi::class.java).getRecommendTemplates()
            .observeOn(RxSchedulers.mainScheduler())
    }

    /**
     * Repository-backed template list, wrapped in a new BaseResponse.
     */
    override fun getTemplatesList(): Observable<BaseResponse<TemplatesData>> {
        return CategoryRepositoryProvider.getRepository()!!.getTemplates()!!.flatMap {
            Single.just(BaseResponse<TemplatesData>().also { r ->
                r.data = it
            })
        }.toObservable()
    }

    /**
     * Calls getUserProfileTabs with the tab fixed at 2; getUserProfile passes the tab through.
     */
    override fun getUserProfileByName(uid: String, cursor: String): Observable<BaseResponse<UserProfileData>> {
        return ApiServiceHolder.get().get(TemplateApi::class.java).getUserProfileTabs(uid, 2, cursor)
            .observeOn(RxSchedulers.mainScheduler())
    }

    /**
     * Wraps each UserProfileData from the remote provider in a new BaseResponse.
     */
    override fun getUserProfileByKey(uid: String, cursor: String): Observable<BaseResponse<UserProfileData>> {
        return RemoteDataSourceProvider.getApi().getUserProfile(uid, cursor).flatMap {
            return@flatMap Observable.just(BaseResponse<UserProfileData>().also { r ->
                r.data = it
            })
        }
    }

    override fun getUserProfile(uid: String, tab: Int, cursor: String): Observable<BaseResponse<UserProfileData>> {
        return ApiServiceHolder.get().get(TemplateApi::class.java).getUserProfileTabs(uid, tab, cursor)
            .observeOn(RxSchedulers.mainScheduler())
    }

    override fun getUserProfilePage(uid: String, tab: Int, cursor: String): Observable<BaseResponse<UserProfileData>> {
        return RemoteDataSourceProvider.getApi().getUserProfile(uid, tab, cursor).flatMap {
            return@flatMap Observable.just(BaseResponse<UserProfileData>().also { r ->
                r.data = it
            })
        }
    }

    /**
     * Follows list of the user, paged by cursor.
     */
    override fun getAttendList(uid: String, cursor: String): Observable<BaseResponse<AttendResponseData>> {
        return ApiServiceHolder.get().get(TemplateApi::class.java).getUserFollows(uid, cursor)
            .observeOn(RxSchedulers.mainScheduler())
    }

    /**
     * Same signature as getAttendList but reads the user's fans instead of follows.
     */
    override fun getAttendListAlt(uid: String, cursor: String): Observable<BaseResponse<AttendResponseData>> {
        return ApiServiceHolder.get().get(TemplateApi::class.java).getUserFans(uid, cursor)
            .observeOn(RxSchedulers.mainScheduler())
    }

    override fun getMessages(type: Int, bizType: Int, cursor: String): Observable<BaseResponse<MsgListDataModel>> {
        return ApiServiceHolder.get().get(TemplateApi::class.java).getMessageList(type, bizType, cursor)
            .observeOn(RxSchedulers.mainScheduler())
    }

    /**
     * Remote-provider message list, wrapped item by item in a new BaseResponse.
     */
    override fun getMessagesPage(type: Int, bizType: Int, cursor: String): Observable<BaseResponse<MsgListDataModel>> {
        return RemoteDataSourceProvider.getApi().getMsgList(type, bizType, cursor).flatMap {
            return@flatMap Observable.just(BaseResponse<MsgListDataModel>().also { r ->
                r.data = it
            })
        }
    }

    /**
     * id.toInt() runs when this method is called. A non-numeric or out-of-range id therefore
     * throws NumberFormatException at once instead of reaching the Observable's error channel.
     */
    override fun getCollectionDetail(type: Int, id: String): Observable<BaseResponse<VniCollectionDetailData>> {
        return ApiServiceHolder.get().get(MaterialCollectionApi::class.java)
            .materialCollectionDetail(type, id.toInt())
            .observeOn(RxSchedulers.mainScheduler())
    }

    /**
     * Network transitions for the given type, delivered on the main scheduler.
     */
    override fun getTransitionCategories(type: Int): Observable<BaseResponse<TransitionCategoryData>> {
        return ApiServiceHolder.get().get(TemplateApi::class.java).getTransitions(type)
            .observeOn(RxSchedulers.mainScheduler())
    }

    override fun getTransitionCategoriesAlt(type: Int): Observable<BaseResponse<TransitionCategoryData>> {
        // Repository-backed transitions, with !! on both the repository and its Single.
        return CategoryRepositoryProvider.getRepository()!!.getTransitionCategory(type)!!
            .flatMap {
                Single.just(BaseResponse<TransitionCategoryData>().also { r ->
                    r.data = it
                })
            }
            .toObservable()
    }

    // Loads the collection detail of a locally stored material, paired with its sort order
    private fun loadCollectionDetailPair(material: MaterialEntity): Observable<Pair<VniCollectionDetailData, Int>> {
        // The loader is looked up by its string key and cast. If a loader of another class is
        // registered under that key, the cast throws ClassCastException.
        val loader = DataManager.getInstanceLazy().getLoader("MaterialCollectionDetailDataLoader") as MaterialCollectionDetailDataLoader
        val param: MaterialCollectionDetailDataLoader.LoaderParams = MaterialCollectionDetailDataLoader.LoaderParams(material.type, material.id)
        // useCache = false is passed on every call, and the entity's type and id form the loader
        // parameters.
        val singleDetail: Observable<VniCollectionDetailData> = loader.getData2(useCache = false, callback = param)
        return singleDetail.map {
            // The entity's sortOrder becomes the pair's second value, which the load functions
            // hand to the convert functions.
            return@map Pair(it, material.sortOrder)
        }
    }
}
