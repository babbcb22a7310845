/*
 * Serves two AE effect actions through the registered AE effect loader: listing every effect
 * category, or downloading one effect's material. Each result is delivered on the main scheduler
 * inside a ResponseValue. Only the field for the requested action is set, so callers must read the
 * matching getter.
 */
package com.kwai.bigshot.videoeditor.effect

import com.kwai.bigshot.data.DataManager
import com.kwai.bigshot.model.AEEffectCategoryInfo
import com.kwai.bigshot.model.AEEffectInfo
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.arch.base.BasePresenter2
import io.reactivex.Observable
import io.reactivex.Single

class AEEffectUseCase
   : BasePresenter2<AEEffectUseCase.RequestValues, AEEffectUseCase
   .ResponseValue>() {

   override fun execute(requestValues: RequestValues): ResponseValue {
      val res: Observable<MutableList<AEEffectCategoryInfo>> = when(requestValues.getAction()) {
         "action.aeeffect.category" -> {
            val loader =
               DataManager.getInstanceLazy().getLoader("AEEffectDataLoader") as AEEffectDataLoader
            // flatMap spreads each loaded category data into its categories. toList gathers every
            // one, from every emission, into one list emitted when the load completes.
            loader.getData()
               .flatMap {
                  Observable.fromIterable(it.packages)
               }
               .toList().toObservable()
         }
         "action.aeeffect.download" -> {
            val loader =
               DataManager.getInstanceLazy().getLoader("AEEffectDataLoader") as AEEffectDataLoader
            // The effect must be non-null for this action or !! throws; the download itself is
            // subscribed on the io scheduler.
            val observable = loader.downloadMaterial(requestValues
               .getEffect()!!)
               .subscribeOn(RxSchedulers.ioScheduler())
               .observeOn(RxSchedulers.mainScheduler())
            val responseValue = ResponseValue()
            responseValue.setDownloadResult(observable)
            // Returns early, so the categories field stays unset for downloads.
            return responseValue
         }
         else -> throw IllegalArgumentException("Illegal action")

      }
      val observable = res
         .observeOn(RxSchedulers.mainScheduler())
      val responseValue = ResponseValue()
      responseValue.setCategories(observable)
      return responseValue
   }

   class RequestValues(
      private val action: String,
      private val aeEffect: AEEffectInfo?
   ) {

      fun getAction(): String {
         return action
      }

      fun getEffect(): AEEffectInfo? {
         return aeEffect
      }

   }

   class ResponseValue {
      private var categories: Observable<MutableList<AEEffectCategoryInfo>>? =
         null
      private var downloadResult: Single<Boolean>? = null

      fun getCategories(): Observable<MutableList<AEEffectCategoryInfo>> {
         // Throws when the response came from the download action, which leaves categories null.
         return categories!!
      }

      fun setCategories(
         observable: Observable<MutableList<AEEffectCategoryInfo>>
      ) {
         categories = observable
      }

      fun getDownloadResult(): Single<Boolean> {
         // Throws when the response came from the category action, which leaves the download
         // result null.
         return downloadResult!!
      }

      fun setDownloadResult(
         observable: Single<Boolean>
      ) {
         downloadResult = observable
      }

      /** AEEffectModule's name for the category result. */
      fun getCategoryList(): Observable<MutableList<AEEffectCategoryInfo>> = getCategories()
   }
}
