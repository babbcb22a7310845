/*
 * Builds the suit category list from the local MaterialCenterStore, even though it goes through
 * the repository's remote hook. fetchRemoteObservable runs SuitListSupplier on the io scheduler
 * and delivers its result on the main thread. The supplier turns each stored suit entity into a
 * MaterialCategory, sorts them by ascending order and returns them in a BaseResponse. The cache
 * path always emits nothing, so every load reads the store again.
 */
package com.kwai.bigshot.materialcenter.collection

import com.kwai.bigshot.data.DataApi
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.materialcenter.MaterialCenterStore
import com.kwai.bigshot.materialcenter.model.FeeType
import com.kwai.module.component.thread.rx.RxUtil
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Comparator
import java.util.concurrent.Callable

class MaterialListLoader(private val repository: DataApi) : BaseRepository<List<MaterialCategory>>() {

    /**
     * As a singleton Callable, the supplier is evaluated afresh on each subscription by
     * fromCallable.
     */
    object SuitListSupplier : Callable<BaseResponse<List<MaterialCategory>>> {
        override fun call(): BaseResponse<List<MaterialCategory>> {
            return loadSuitList()
        }

        class ByOrderComparator : Comparator<MaterialCategory> {
            override fun compare(o1: MaterialCategory, o2: MaterialCategory): Int {
                return compareValues(o1.order, o2.order)
            }
        }

        private fun loadSuitList(): BaseResponse<List<MaterialCategory>> {
            val entities = MaterialCenterStore.findByType(MaterialEntityType.SUIT.value)
            val categories = ArrayList<MaterialCategory>()

            entities.forEach {
                val category = MaterialCategory()
                category.categoryId = it.id
                category.categoryName = it.name
                // The stored state is used as an index into FeeType's declaration order, so 0
                // gives FREE and 3 gives SYSTEM. Any state outside 0..3 throws
                // ArrayIndexOutOfBoundsException inside the callable.
                category.categoryFeeType = FeeType.values()[it.state]
                category.order = it.sortOrder

                categories.add(category)
            }

            val response = BaseResponse<List<MaterialCategory>>()
            // sortedWith returns a new, stable-sorted list, so categories with equal order keep
            // the store's order.
            response.data = categories.sortedWith(ByOrderComparator())
            return response
        }
    }

    override fun fetchCacheObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<List<MaterialCategory>>> {
        return Observable.empty()
    }

    override fun fetchRemoteObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<List<MaterialCategory>>> {
        return Observable.fromCallable(SuitListSupplier)
                    .subscribeOn(Schedulers.io())
                    .observeOn(RxUtil.mainThread())
    }

    override fun getCacheKey(): String {
        return "loader_name_collection_list"
    }
}
