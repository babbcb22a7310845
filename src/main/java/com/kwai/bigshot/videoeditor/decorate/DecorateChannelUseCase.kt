/*
 * Turns a decorate-channel request into a stream of text categories delivered on the main
 * scheduler. Without a suit id, the categories come from the registered decorate channel loader.
 * With one, a single category is built from the suit's id and name. The stream is wrapped in a
 * ResponseValue, whose observable must be set before it is read.
 */
package com.kwai.bigshot.videoeditor.decorate

import com.kwai.bigshot.data.DataManager
import com.kwai.bigshot.model.TextCategoryData
import com.kwai.bigshot.model.TextCategoryInfo
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.arch.base.BasePresenter2
import io.reactivex.Observable
import java.util.concurrent.Callable

class DecorateChannelUseCase
   : BasePresenter2<DecorateChannelUseCase.RequestValues,
   DecorateChannelUseCase.ResponseValue>() {

   override fun execute(requestValues: RequestValues): ResponseValue {
      // Any action other than the channel action throws IllegalArgumentException here, before any
      // stream is built.
      val res: Observable<TextCategoryData> = when(requestValues.getAction()) {
         "action.decorate.channels" -> {
            // An empty suit id counts as no suit, the same as null.
            if(requestValues.getSuitId().isNullOrEmpty()) {
               val loader =
                  DataManager.getInstanceLazy().getLoader("DecorateChannelDataLoader") as DecorateChannelDataLoader
               loader.getData2()
            } else {
               // The category is built lazily in fromCallable, so parseLong runs only on
               // subscription. A non-numeric suit id such as "abc" reaches subscribers as an error
               // instead of throwing here. Suit id "42" with name "Spring" yields one category
               // with id 42 and name "Spring".
               val first = Observable.fromCallable(object : Callable<TextCategoryData> {
                  override fun call(): TextCategoryData {
                     val categories
                           = mutableListOf<TextCategoryInfo>()
                     categories.add(TextCategoryInfo().also {
                        it.id = java.lang.Long.parseLong(requestValues.getSuitId())
                           it.name = requestValues.getSuitName()
                     })
                     return TextCategoryData(categories)
                  }
               })
               first
            }
         }
         else -> throw IllegalArgumentException("Illegal action")

      }
      val observable = res
         .observeOn(RxSchedulers.mainScheduler())
      val responseValue = ResponseValue()
      responseValue.setObservable(observable)
      return responseValue
   }

   class RequestValues(
      private val action: String,
      private val channelId: Long,
      private val suitId: String?,
      private val suitName: String?

   ) {

      fun getAction(): String {
         return action
      }

      fun getSuitId(): String? {
         return suitId
      }

      fun getSuitName(): String? {
         return suitName
      }

   }

   class ResponseValue {

      private var observable: Observable<TextCategoryData>? = null

      /**
       * Throws if called before setObservable; execute always sets it before returning.
       */
      fun getObservable(): Observable<TextCategoryData> = observable!!

      fun setObservable(observable
                        : Observable<TextCategoryData>)  {
         this.observable = observable
      }

      /** TextCategoryPresenter's name for the channel result. */
      fun build(): Observable<TextCategoryData> = getObservable()
   }
}
