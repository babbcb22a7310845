/*
 * Turns a lookup request into RxJava observables that are built here but only load when
 * subscribed. execute picks the branch from the action string, fetches a loader from DataManager
 * by name and chains the mapper objects below onto its stream, then wraps the result in a
 * ResponseValue. A list request with a suit id fetches that suit's collection detail without
 * cache, converts it with ToLookupCategoryMapper and adds a default category with
 * LookupDataPreparer. Without a suit id, the lookup loader's data is passed through unchanged. The
 * category request flattens the loader's data into one list of packages, and every returned stream
 * delivers on the main scheduler.
 */
package com.kwai.bigshot.videoeditor.filter.action

import com.kwai.bigshot.data.DataManager
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.materialcenter.model.VniCollectionDetailData
import com.kwai.bigshot.materialcenter.model.convertToLookupCategoryData
import com.kwai.bigshot.materialcenter.collection.MaterialCollectionDetailLoader
import com.kwai.bigshot.model.LookupCategory
import com.kwai.bigshot.model.LookupCategoryData
import com.kwai.bigshot.videoeditor.filter.lookup.LookupDataLoader
import com.kwai.bigshot.videoeditor.filter.lookup.addDefaultCategory
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.arch.base.BasePresenter2
import io.reactivex.Observable
import io.reactivex.functions.Function

class LookupActionUseCase :
    BasePresenter2<LookupActionUseCase.RequestValues, LookupActionUseCase.ResponseValue>(){

    /**
     * The result holds observables rather than data, so no loading happens until the caller
     * subscribes; any action other than the two known strings throws IllegalArgumentException.
     */
    override fun execute(requestValues: RequestValues): ResponseValue {
        when (requestValues.action) {
            "action.lookup_list" -> {
                // With a suit id the lookups come from that suit's collection detail
                val categoryData: Observable<LookupCategoryData> = (if (requestValues.suitId != null) {
                    (DataManager.getInstanceLazy().getLoader("MaterialCollectionDetailDataLoader") as MaterialCollectionDetailLoader)
                        .getData2(useCache = false, callback = MaterialCollectionDetailLoader.LoaderParams(MaterialEntityType.SUIT.value, requestValues.suitId))
                        .map(ToLookupCategoryMapper)
                        .map(LookupDataPreparer)
                } else {
                    (DataManager.getInstanceLazy().getLoader("LookupDataLoader") as LookupDataLoader)
                        .getData2()
                }).observeOn(RxSchedulers.mainScheduler())

                return ResponseValue().apply { setCategoryData(categoryData) }
            }
            "action.category" -> {
                // flatMap emits each LookupCategory of each emitted LookupCategoryData, and toList
                // emits a single list only after the loader stream completes, so the caller gets
                // one emission holding all packages.
                val lookupCategoryList = (DataManager.getInstanceLazy()
                    .getLoader("LookupDataLoader") as LookupDataLoader)
                    .getData2().flatMap(LookupCategoryFlattener).toList().toObservable()
                    .observeOn(RxSchedulers.mainScheduler())

                return ResponseValue().apply { setCategoryList(lookupCategoryList) }
            }
            else -> throw IllegalArgumentException("Illegal action")
        }
    }

    /**
     * Only the observable for the handled action is set, and the other field stays null.
     */
    class ResponseValue {
        private var categoryDataObservable: Observable<LookupCategoryData>? = null
        private var categoryListObservable: Observable<List<LookupCategory>>? = null

        fun setCategoryList(observable: Observable<List<LookupCategory>>) {
            categoryListObservable = observable
        }

        fun setCategoryData(observable: Observable<LookupCategoryData>) {
            categoryDataObservable = observable
        }

        /**
         * This throws a NullPointerException on a response built for "action.category", because
         * only setCategoryData fills this field.
         */
        fun getCategoryData(): Observable<LookupCategoryData> {
            return categoryDataObservable!!
        }
    }

    class RequestValues(val action: String, val suitId: String? = null)

    /**
     * A detail without detailInfo maps to an empty LookupCategoryData instead of failing the
     * stream.
     */
    object ToLookupCategoryMapper : Function<VniCollectionDetailData, LookupCategoryData> {
        override fun apply(detailData: VniCollectionDetailData): LookupCategoryData {
            return detailData.detailInfo?.convertToLookupCategoryData()
                ?: LookupCategoryData(ArrayList())
        }
    }

    /**
     * Mutates the incoming data in place and returns the same instance to the next map step.
     */
    object LookupDataPreparer: Function<LookupCategoryData, LookupCategoryData> {
        override fun apply(data: LookupCategoryData): LookupCategoryData {
            data.addDefaultCategory()
            return data
        }
    }

    /**
     * Paired with flatMap so that each package becomes its own emission before toList gathers
     * them.
     */
    object LookupCategoryFlattener : Function<LookupCategoryData, Observable<LookupCategory>> {
        override fun apply(data: LookupCategoryData): Observable<LookupCategory> {
            return Observable.fromIterable(data.packages)
        }
    }
}
