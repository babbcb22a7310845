/*
 * Builds a deferred stream of sticker category entries for the editor, taking them from the
 * default sticker loader or, when a suit id is given, from the collection detail loader. The
 * collection detail is first mapped into the same StickerCategoryData shape, then the packages of
 * every result are flattened into one list delivered on the main scheduler. Callers get the stream
 * wrapped in ResponseValue and subscribe to it themselves.
 */
package com.kwai.bigshot.videoeditor.sticker

import com.kwai.bigshot.data.DataManager
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.materialcenter.model.VniCollectionDetailData
import com.kwai.bigshot.materialcenter.model.convertToStickerCategoryData
import com.kwai.bigshot.materialcenter.collection.MaterialCollectionDetailLoader
import com.kwai.bigshot.model.StickerCategoryData
import com.kwai.bigshot.model.StickerCategoryInfo
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.arch.base.BasePresenter2
import io.reactivex.Observable
import io.reactivex.functions.Function

class GetStickerCategoriesUseCase :
    BasePresenter2<GetStickerCategoriesUseCase.RequestValues, GetStickerCategoriesUseCase.ResponseValue>() {

    class RequestValues(val suitId: String? = null)

    class ResponseValue {
        private var categories: Observable<List<StickerCategoryInfo>>? = null

        /**
         * Throws NullPointerException if read before setCategories stored a non-null stream;
         * execute always stores one.
         */
        fun getCategories(): Observable<List<StickerCategoryInfo>> {
            return this.categories!!
        }

        fun setCategories(categories: Observable<List<StickerCategoryInfo>>?) {
            this.categories = categories
        }
    }

    override fun execute(requestValues: RequestValues): ResponseValue {
        // Without a suit id the default sticker categories are loaded, otherwise the suit's collection detail
        val categoryData: Observable<StickerCategoryData> = if (requestValues.suitId.isNullOrEmpty()) {
            // The cast assumes the loader registered under this key is a StickerDataLoader; any
            // other type throws ClassCastException here.
            val stickerCategoriesLoader = DataManager.getInstance().getLoader("StickerDataLoader") as StickerDataLoader
            stickerCategoriesLoader.getData()
        } else {
            val collectionDetailLoader =
                DataManager.getInstance().getLoader("MaterialCollectionDetailDataLoader") as MaterialCollectionDetailLoader
            collectionDetailLoader.getData(false, false, false,
                MaterialCollectionDetailLoader.LoaderParams(
                    MaterialEntityType.SUIT.value, requestValues.suitId))
                .map(StickerCategoryMapper)
        }
        // toList waits for the source to complete and gathers the packages of every emitted
        // StickerCategoryData, so two emissions with 3 and 2 packages give one list of 5.
        val result = categoryData.flatMap(StickerPackageFlattener).toList()
            .toObservable()
            .observeOn(
                RxSchedulers.mainScheduler())

        val value = ResponseValue()
        value.setCategories(result)
        return value
    }

    object StickerCategoryMapper :
        Function<VniCollectionDetailData, StickerCategoryData> {
        @Throws(Exception::class)
        override fun apply(t: VniCollectionDetailData): StickerCategoryData {
            val detailInfo = t.detailInfo
            // A missing detailInfo yields an empty category instead of an error, so the stream
            // still ends with an empty list.
            return detailInfo?.convertToStickerCategoryData() ?: StickerCategoryData(ArrayList())
        }
    }

    object StickerPackageFlattener : Function<StickerCategoryData, Observable<StickerCategoryInfo>> {
        @Throws(Exception::class)
        override fun apply(stickerCategoryData: StickerCategoryData): Observable<StickerCategoryInfo> {
            return Observable.fromIterable(stickerCategoryData.packages)
        }
    }

}
