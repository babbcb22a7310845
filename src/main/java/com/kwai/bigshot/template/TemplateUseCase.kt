/*
 * Builds the data streams behind the template screens: execute reads the action string, fetches
 * the matching loader from DataManager by name and returns its stream wrapped in a ResponseValue.
 * Each loader emits container objects (TemplatesData, UserProfileData or TemplateChannelList). One
 * of the Function objects below expands each container into single items, and toList gathers them
 * into one list that is delivered on the main scheduler. The three feed actions fill
 * feedsObservable and the channel action fills channelsObservable, so callers must read the
 * property that matches the action they sent.
 */
package com.kwai.bigshot.template

import com.kwai.bigshot.data.DataManager
import com.kwai.bigshot.model.FeedInfo
import com.kwai.bigshot.model.TemplateChannelBean
import com.kwai.bigshot.model.TemplateChannelList
import com.kwai.bigshot.model.TemplatesData
import com.kwai.bigshot.model.UserProfileData
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.arch.base.BasePresenter2
import io.reactivex.Observable
import io.reactivex.functions.Function

class TemplateUseCase :
    BasePresenter2<TemplateUseCase.RequestValues, TemplateUseCase.ResponseValue>() {
    public override fun execute(requestValues: TemplateUseCase.RequestValues): ResponseValue {
        // The match is exact and case-sensitive, and the request's action is the only input that
        // picks the branch.
        when (requestValues.action) {
            "action.template.feeds" -> {
                val listLoader: TemplateListDataLoader =
                    DataManager.getInstanceLazy().getLoader("TemplateListDataLoader") as TemplateListDataLoader
                // toList emits one list only after the loader completes. For example, two
                // TemplatesData holding 3 and 2 scripts become a single list of 5 FeedInfo.
                val feedsObservable: Observable<List<FeedInfo>> = listLoader.getData2(
                    false,
                    false,
                    false,
                    TemplateListDataLoader.ListRequest(requestValues.id, requestValues.page)
                ).flatMap(ScriptFlattener).toList().toObservable()
                    .observeOn(RxSchedulers.mainScheduler())
                val responseValue: ResponseValue = ResponseValue()
                responseValue.feedsObservable = feedsObservable
                return responseValue
            }
            "action.collect.template" -> {
                val collectLoader: TemplateCollectDataLoader =
                    DataManager.getInstanceLazy().getLoader("TemplateCollectDataLoader") as TemplateCollectDataLoader
                // The collect request takes strings, so id 7 and page 2 are passed as "7" and "2".
                val feedsObservable: Observable<List<FeedInfo>> = collectLoader.getData2(
                    false, false, false, TemplateCollectDataLoader.CollectRequest(
                        requestValues.id.toString(),
                        requestValues.page.toString()
                    )
                ).flatMap(FavoriteFlattener).toList().toObservable()
                    .observeOn(RxSchedulers.mainScheduler())
                val responseValue: ResponseValue = ResponseValue()
                responseValue.feedsObservable = feedsObservable
                return responseValue
            }
            "action.recommend.template" -> {
                val listLoader: TemplateRcmdDataLoader =
                    DataManager.getInstanceLazy().getLoader("TemplateRcmdDataLoader") as TemplateRcmdDataLoader
                // No request object is passed here, so the id and page in requestValues are
                // ignored for recommendations.
                val feedsObservable: Observable<List<FeedInfo>> =
                    listLoader.getData2(false, false, false, null).flatMap(RcmdScriptFlattener)
                        .toList().toObservable().observeOn(RxSchedulers.mainScheduler())
                val responseValue: ResponseValue = ResponseValue()
                responseValue.feedsObservable = feedsObservable
                return responseValue
            }
            "action.template.channels" -> {
                val channelList: TemplateChannelDataLoader =
                    DataManager.getInstanceLazy().getLoader("TemplateChannelDataLoader") as TemplateChannelDataLoader
                // Channels come from getDataNew rather than getData2, and only channelsObservable
                // is set on the response.
                val channelsObservable: Observable<List<TemplateChannelBean>> =
                    channelList.getDataNew().flatMap(
                        ChannelFlattener
                    ).toList().toObservable().observeOn(RxSchedulers.mainScheduler())
                val responseValue: ResponseValue = ResponseValue()
                responseValue.channelsObservable = channelsObservable
                return responseValue
            }
            else -> {
                // Any action not matched above, including a different letter case, ends up here.
                throw IllegalArgumentException("Illegal action")
            }
        }
    }

    /**
     * Carries the inputs of one execute call. All three values are fixed once the constructor
     * runs, because page has a private setter and the others are vals.
     */
    class RequestValues {
        public val action: String
        public val id: Int

        public var page: Int = 0
            private set

        constructor(
            action: String,
            id: Int,
            page: Int
        ) {
            this.action = action
            this.id = id
            this.page = page
        }
    }

    object ChannelFlattener : Function<TemplateChannelList, Observable<TemplateChannelBean>> {
        override fun apply(it: TemplateChannelList): Observable<TemplateChannelBean> =
            flattenChannels(it)

        private fun flattenChannels(it: TemplateChannelList): Observable<TemplateChannelBean> =
            Observable.fromIterable(it.channels)

    }

    /**
     * Turns each TemplatesData into a stream of its scripts, which flatMap merges into the feed
     * stream.
     */
    object ScriptFlattener : Function<TemplatesData, Observable<FeedInfo>> {
        override fun apply(it: TemplatesData): Observable<FeedInfo> = flattenScripts(it)

        private fun flattenScripts(it: TemplatesData): Observable<FeedInfo> =
            Observable.fromIterable(it.scripts)
    }

    /**
     * Uses the same mapping as ScriptFlattener; only the recommend branch uses this object.
     */
    object RcmdScriptFlattener : Function<TemplatesData, Observable<FeedInfo>> {
        override fun apply(it: TemplatesData): Observable<FeedInfo> = flattenRcmdScripts(it)

        private fun flattenRcmdScripts(it: TemplatesData): Observable<FeedInfo> =
            Observable.fromIterable(it.scripts)
    }

    /**
     * Expands a user profile into its favorites, which makes the collected templates a FeedInfo
     * stream like the other feeds.
     */
    object FavoriteFlattener : Function<UserProfileData, Observable<FeedInfo>> {
        override fun apply(it: UserProfileData): Observable<FeedInfo> = flattenFavorites(it)

        private fun flattenFavorites(it: UserProfileData): Observable<FeedInfo> =
            Observable.fromIterable(it.favorites)

    }

    /**
     * Holds the result of one execute call. Only one of the two backing fields is set per call,
     * depending on the action.
     */
    class ResponseValue {
        private var feeds: Observable<List<FeedInfo>>? = null
        private var channels: Observable<List<TemplateChannelBean>>? = null

        // Reading before a value was set throws a NullPointerException.
        var feedsObservable: Observable<List<FeedInfo>>
            get() = feeds!!
            set(value) {
                feeds = value
            }

        var channelsObservable: Observable<List<TemplateChannelBean>>
            get() = channels!!
            set(value) {
                channels = value
            }
    }
}
