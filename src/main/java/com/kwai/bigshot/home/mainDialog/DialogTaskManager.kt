/*
 * Runs the pop-up candidates in priority order and shows at most one of them. Each candidate's
 * asynchronous check is chained, so the next one starts only after the previous one completes, and
 * the chain stops at the first true. The synchronous needPop loop on the main thread then picks
 * which candidate to show. For MainDialogPresenter the async check stores the data its needPop
 * reads, so that order matters. onDestroy cancels any check still running.
 */
package com.kwai.bigshot.home.mainDialog

import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

class DialogTaskManager(fragment: Fragment) {

    /**
     * Built on first use; sortBy is ascending, so a lower getPriority value is checked and shown
     * first.
     */
    private val tasks: ArrayList<DialogTask> by lazy {
        ArrayList<DialogTask>().apply {
            add(MainDialogPresenter(fragment))
            // 在这里添加需要展示的弹窗任务

            // 按优先级排序
            if (size > 1) sortBy {
                it.getPriority()
            }
        }
    }

    private val disposables = CompositeDisposable()

    fun checkAndShowDialog() {
        // Example: with results false then true, the stream emits false and true and then
        // completes, and filter keeps only the true, so the subscriber runs once. If every result
        // is false, the subscriber never runs. Checks after the first true are never subscribed.
        disposables.add(Observable
                .concat(tasks.map { it.needPopObservable() })
                .takeUntil(TakeUntilPredicate)  // 当有一个需要弹框则停止
                .filter(FilterPredicate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Re-checks synchronously because the stream only says that some task wants to
                    // pop, not which one; the first task in priority order wins.
                    for (task in tasks) {
                        if (task.needPop()) {
                            task.showDialog()
                            break
                        } else {
                            continue
                        }
                    }
                }, ErrorConsumer))
    }

    fun onDestroy() {
        for (task in tasks) {
            task.onDestroy()
        }
        // clear disposes an in-flight check so no dialog appears after destroy, and it still lets
        // later subscriptions be added.
        disposables.clear()
    }

    fun onPause() {
        for (task in tasks) {
            task.onPause()
        }
    }

    private object TakeUntilPredicate : Predicate<Boolean> {
        override fun test(it: Boolean): Boolean {
            return it
        }
    }

    private object FilterPredicate : Predicate<Boolean> {
        override fun test(it: Boolean): Boolean {
            return it
        }
    }

    /**
     * Errors that reach here are only printed, and no dialog is shown.
     */
    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError(t)
        }

        fun logError(e: Throwable) {
            e.printStackTrace()
        }
    }

}
