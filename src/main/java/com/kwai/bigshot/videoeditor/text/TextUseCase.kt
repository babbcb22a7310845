/*
 * Turns a string action into one of three deferred result streams for the text editor. The channel
 * action flattens the channel loader's categories into a list; the feed action loads a channel's
 * layouts or, with a suit id, a suit collection converted to TextFeedData; the check action loads
 * layouts by a layout id string. Each branch fills only its own field of ResponseValue and
 * observes on the main scheduler, so callers must read the getter that matches the action they
 * sent.
 */
package com.kwai.bigshot.videoeditor.text

import com.kwai.bigshot.data.DataManager
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.materialcenter.model.VniCollectionDetailData
import com.kwai.bigshot.materialcenter.model.convertToTextFeedData
import com.kwai.bigshot.materialcenter.collection.MaterialCollectionDetailLoader
import com.kwai.bigshot.model.LayoutInfo
import com.kwai.bigshot.model.TextCategoryData
import com.kwai.bigshot.model.TextCategoryInfo
import com.kwai.bigshot.model.TextFeedData
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.arch.base.BasePresenter2
import io.reactivex.Observable
import io.reactivex.functions.Function

class TextUseCase : BasePresenter2<TextUseCase.RequestValues, TextUseCase.ResponseValue>() {

    /**
     * channelId is read only by the feed action without a suit id, layoutIds only by the check
     * action, and suitId and materialType only by the feed action's collection path.
     */
    class RequestValues(val action: String, val channelId: Long, val layoutIds: String?, val suitId: String?,
                        private val suitName: String?, val materialType: MaterialEntityType)

    /**
     * Each execute call sets exactly one of the three streams; the getters throw
     * NullPointerException for the ones left null.
     */
    class ResponseValue {
        private var channels: Observable<List<TextCategoryInfo>>? = null
        private var layouts: Observable<List<LayoutInfo>>? = null
        private var checkLayouts: Observable<List<LayoutInfo>>? = null


        fun getChannels(): Observable<List<TextCategoryInfo>> {
            return this.channels!!
        }

        fun setChannels(channels: Observable<List<TextCategoryInfo>>?) {
            this.channels = channels
        }

        fun getLayouts(): Observable<List<LayoutInfo>> {
            return this.layouts!!
        }

        fun setLayouts(layouts: Observable<List<LayoutInfo>>?) {
            this.layouts = layouts
        }

        fun getCheckLayouts(): Observable<List<LayoutInfo>> {
            return this.checkLayouts!!
        }

        fun setCheckLayouts(layouts: Observable<List<LayoutInfo>>?) {
            this.checkLayouts = layouts
        }

        /** TypesetContentFragment's names for the feed and check results. */
        fun fetchFeeds(): Observable<List<LayoutInfo>> = getLayouts()

        fun checkChannels(): Observable<List<LayoutInfo>> = getCheckLayouts()
    }

    override fun execute(requestValues: RequestValues): ResponseValue {
        // Any action string other than the three below throws IllegalArgumentException.
        return when (requestValues.action) {
            "action.text.channels" -> {
                val textChannelsLoader = DataManager.getInstance().getLoader("TextChannelDataLoader") as TextChannelDataLoader
                // toList emits once the loader's stream completes, gathering the channels of every
                // emitted TextCategoryData into one list.
                val textCategoriesResult = textChannelsLoader.getData()
                    .flatMap(TextChannelFlattener).toList().toObservable().observeOn(RxSchedulers.mainScheduler())
                val response = ResponseValue()
                response.setChannels(textCategoriesResult)
                return response
            }

            "action.text.feeds" -> {
                val textFeeds: Observable<TextFeedData>
                // Without a suit id the channel's feed is loaded, otherwise the suit's collection detail
                if (requestValues.suitId.isNullOrEmpty()) {
                    val textFeedDataLoader = DataManager.getInstance().getLoader("TextFeedDataLoader") as TextFeedDataLoader
                    // ChannelParams makes TextFeedDataLoader query by channel id; its cache
                    // observable is empty, so the results come from the remote call.
                    textFeeds = textFeedDataLoader.getData(false, false, false, TextFeedDataLoader.ChannelParams(requestValues.channelId))
                } else {
                    val collectionDetailLoader =
                        DataManager.getInstance().getLoader("MaterialCollectionDetailDataLoader") as MaterialCollectionDetailLoader
                    textFeeds = collectionDetailLoader.getData(false, false, false,
                        MaterialCollectionDetailLoader.LoaderParams(
                            MaterialEntityType.SUIT.value, requestValues.suitId))
                        .map(CollectionDetailToTextFeedMapper(requestValues))
                }
                val textFeedsResult = textFeeds.flatMap(TextFeedLayoutFlattener).toList().toObservable().observeOn(RxSchedulers.mainScheduler())
                val response = ResponseValue()
                response.setLayouts(textFeedsResult)
                return response
            }

            "action.text.check" -> {
                // layoutIds must be non-null for this action, otherwise the !! throws
                // NullPointerException when execute runs.
                val textFeedDataLoader = DataManager.getInstance().getLoader("TextFeedDataLoader") as TextFeedDataLoader
                val textCheckResult = textFeedDataLoader.getData(false, false, false,
                    TextFeedDataLoader.LayoutIdsParams(requestValues.layoutIds!!)).flatMap(TextCheckLayoutFlattener).toList().toObservable()
                    .observeOn(RxSchedulers.mainScheduler())
                val response = ResponseValue()
                response.setCheckLayouts(textCheckResult)
                return response
            }

            else -> throw IllegalArgumentException("Illegal action")
        }
    }

    /**
     * A collection without detailInfo becomes an empty TextFeedData, so the feed stream ends with
     * an empty list instead of failing.
     */
    class CollectionDetailToTextFeedMapper(private val requestValues: RequestValues) : Function<VniCollectionDetailData, TextFeedData> {
        @Throws(Exception::class)
        override fun apply(t: VniCollectionDetailData): TextFeedData {
            val detailInfo = t.detailInfo
            return detailInfo?.convertToTextFeedData(requestValues.materialType) ?: TextFeedData(ArrayList())
        }
    }

    /**
     * Emits each channel of one TextCategoryData; an empty channels list adds nothing to the final
     * list.
     */
    object TextChannelFlattener : Function<TextCategoryData, Observable<TextCategoryInfo>> {
        @Throws(Exception::class)
        override fun apply(textCategoryData: TextCategoryData): Observable<TextCategoryInfo> {
            return Observable.fromIterable(textCategoryData.channels)
        }
    }

    object TextFeedLayoutFlattener : Function<TextFeedData, Observable<LayoutInfo>> {
        @Throws(Exception::class)
        override fun apply(textFeedData: TextFeedData): Observable<LayoutInfo> {
            return Observable.fromIterable(textFeedData.layouts)
        }
    }

    /**
     * Flattens layouts the same way as TextFeedLayoutFlattener, as a separate object used by the
     * check action.
     */
    object TextCheckLayoutFlattener : Function<TextFeedData, Observable<LayoutInfo>> {
        @Throws(Exception::class)
        override fun apply(textFeedData: TextFeedData): Observable<LayoutInfo> {
            return Observable.fromIterable(textFeedData.layouts)
        }
    }
}
