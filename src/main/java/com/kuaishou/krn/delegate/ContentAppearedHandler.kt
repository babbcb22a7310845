/*
 * Forwards a view's show event to the delegate's onContentAppeared, posted to the UI thread
 * whichever thread calls onShow.
 */
package com.kuaishou.krn.delegate

import com.facebook.react.bridge.UiThreadUtil
import com.kuaishou.krn.listener.ViewListener

class ContentAppearedHandler(krnDelegate: KrnDelegate) : ViewListener() {
    private val delegate: KrnDelegate = krnDelegate

    override fun onShow() {
        UiThreadUtil.runOnUiThread { delegate.onContentAppeared() }
    }
}
