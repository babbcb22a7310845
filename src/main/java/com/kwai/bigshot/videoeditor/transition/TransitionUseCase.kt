/*
 * Turns a TransitionQuery action into a TransitionResponse holding an Observable of TransitionInfo
 * lists, drawn from either the category-2 loader or the category-1 loader. execute only builds the
 * Observable chain, so nothing loads until a caller subscribes, and results are delivered on the
 * main scheduler.
 */
package com.kwai.bigshot.videoeditor.transition

import com.kwai.bigshot.data.DataManager
import com.kwai.bigshot.model.TransitionInfo
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.arch.base.BasePresenter2

import io.reactivex.Observable

class TransitionUseCase : BasePresenter2<TransitionUseCase.TransitionQuery, TransitionUseCase.TransitionResponse>() {
    override fun execute(requestValues: TransitionQuery): TransitionResponse {
        when (requestValues.action) {
            "action.transition" -> {
                // The cast fails at runtime if DataManager holds no TransitionDataLoader under
                // this name.
                val transitionDataLoader: TransitionDataLoader = DataManager.getInstanceLazy().getLoader("TransitionDataLoader") as TransitionDataLoader
                // Each emitted category is flattened into single TransitionInfo items, and toList
                // gathers them into one list that is emitted only when getData2 completes.
                val transitionCategoryObservable: Observable<List<TransitionInfo>> = transitionDataLoader.getData2().flatMap { data -> Observable.fromIterable(data.transition) }.toList().toObservable().observeOn(RxSchedulers.mainScheduler())
                val transitionResponse = TransitionResponse()
                transitionResponse.transitions = transitionCategoryObservable
                return transitionResponse
            }
            "action.evolved" -> {
                // The cast fails at runtime if DataManager holds no EvolvedDataLoader under this
                // name.
                val evolvedDataLoader: EvolvedDataLoader = DataManager.getInstanceLazy().getLoader("EvolvedDataLoader") as EvolvedDataLoader
                val evolvedCategoryObservable: Observable<List<TransitionInfo>> = evolvedDataLoader.getData2().flatMap { data -> Observable.fromIterable(data.transition) }.toList().toObservable().observeOn(RxSchedulers.mainScheduler())
                val evolvedTransitionResponse = TransitionResponse()
                evolvedTransitionResponse.evolvedTransitions = evolvedCategoryObservable
                return evolvedTransitionResponse
            }
        }
        // Any action other than the two above ends here.
        throw IllegalArgumentException("Illegal action")
    }

    class TransitionResponse {
        /**
         * Each response sets only one of its two properties, and reading the unset one throws
         * NullPointerException through the !! getter.
         */
        var transitions: Observable<List<TransitionInfo>>? = null
            get() = field!!
        var evolvedTransitions: Observable<List<TransitionInfo>>? = null
            get() = field!!

    }

    class TransitionQuery(val action: String)
}
