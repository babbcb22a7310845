/*
 * Contract for one pop-up candidate: ordering, async and sync show checks, display, and lifecycle
 * hooks.
 */
package com.kwai.bigshot.home.mainDialog

import io.reactivex.Observable

interface DialogTask {
    fun getPriority(): Int
    fun needPopObservable(): Observable<Boolean>
    fun needPop(): Boolean
    fun showDialog()
    fun onPause()
    fun onDestroy()
}
