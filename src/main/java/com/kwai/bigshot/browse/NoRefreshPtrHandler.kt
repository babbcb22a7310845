/*
 * Pull-to-refresh handler that rejects every pull: checkCanDoRefresh returns false, so a pull
 * gesture never begins a refresh.
 */
package com.kwai.bigshot.browse

import android.view.View
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

class NoRefreshPtrHandler : PtrDefaultHandler() {
    override fun onRefreshBegin(frame: PtrFrameLayout) {
    }

    override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
        return false
    }
}
