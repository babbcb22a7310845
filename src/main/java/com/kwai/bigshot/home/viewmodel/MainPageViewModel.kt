/*
 * Sends tab ids to subscribers of tabSubject when selectTab is called. currentTab is a plain field
 * that selectTab never updates.
 */
package com.kwai.bigshot.home.viewmodel

import androidx.lifecycle.ViewModel

import io.reactivex.subjects.PublishSubject

class MainPageViewModel : ViewModel() {

    /**
     * A PublishSubject replays nothing, so a subscriber misses every id sent before it subscribed.
     */
    val tabSubject: PublishSubject<String> = PublishSubject.create()
    var currentTab: String = ""

    fun selectTab(tabId: String) {
        tabSubject.onNext(tabId)
    }
}
