package com.kwai.moved.ks_page.fragment

import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable

/**
 * Told once an album fragment can hand out its lifecycle: the stream of its lifecycle events.
 */
interface FragmentLifecycleCallback {
    fun onLifecycleReady(lifecycle: Observable<FragmentEvent>)
}
