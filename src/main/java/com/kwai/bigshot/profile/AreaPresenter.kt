/*
 * Loads the area list for the picker and hands it, sorted, to the view. The presenter ties itself
 * to the view's lifecycle when it is constructed. subscribe fetches the areas, gives each one a
 * pinyin key and delivers a single list through showAreas, or calls showError on failure.
 */
package com.kwai.bigshot.profile

import com.github.promeg.pinyinhelper.Pinyin
import com.kwai.bigshot.model.AreaModel
import com.kwai.bigshot.net.BigshotApi
import com.kwai.bigshot.network.ApiServiceHolder
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.arch.mvp.BasePresenter
import com.kwai.modules.arch.observer.BaseObserver
import io.reactivex.Observable

class AreaPresenter(private val mvpView: AreaContract.MvpView) : BasePresenter(), AreaContract.Presenter {

    init {
        bindLifecycle(mvpView.lifecycleOwner.lifecycle)
    }

    override fun needsSubscribe(): Boolean {
        return true
    }

    override fun getAreas(): List<AreaModel> {
        return mvpView.getAreas()
    }

    override fun subscribe() {
        ApiServiceHolder.get()[BigshotApi::class.java]
            .getOverAreas()
            .subscribeOn(RxSchedulers.computationScheduler())
            .map { it.data }
            .flatMap { Observable.fromIterable(it.areaList) }
            .map {
                // Only the first character of the area name is converted, and that gives the area
                // its pinyin key. An empty name throws here, and the error reaches onError.
                it.areaPinyin = Pinyin.toPinyin(it.area[0])
                return@map it
            }
            .toList()
            .toObservable()
            .observeOn(RxSchedulers.ioScheduler())
            .observeOn(RxSchedulers.mainScheduler())
            .subscribe(object : BaseObserver<List<AreaModel>>(mvpView) {
                override fun onNext(t: List<AreaModel>) {
                    // sorted() relies on AreaModel's own natural ordering.
                    val sorted = t.sorted()
                    mvpView.showAreas(sorted)
                }

                override fun onError(e: Throwable) {
                    mvpView.showError()
                }
            })
    }

}
