/*
 * Passes each share item click to the ShareListener given at construction; subscribe and
 * unsubscribe have no effect.
 */
package com.drarotro.ui.share

import android.view.View

class SharePresenter(private var spanCount: Int, private var shareMvp: ShareContract.ShareListener) : ShareContract.ShareMvpPresenter {

    private var itemsByType = mutableMapOf<String, List<ShareInfoDataModel>>()

    override fun subscribe() {}

    /**
     * Replaces the column count passed to the constructor.
     */
    fun setSpanCount(count: Int) {
        this.spanCount = count
    }

    override fun unsubscribe() {}

    override fun onShareItemClick(v: View, viewModel: ShareItemViewModel) {
        shareMvp.onShareItemClick(v, viewModel)
    }
}
