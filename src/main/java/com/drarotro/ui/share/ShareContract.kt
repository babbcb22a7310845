/*
 * Declares the two click hooks of the share screen: the presenter receives item clicks and passes
 * them on to a listener.
 */
package com.drarotro.ui.share

import android.view.View
import com.kwai.modules.arch.mvp.Subscription

interface ShareContract {

  interface ShareMvpPresenter : Subscription {

    fun onShareItemClick(v: View, viewModel: ShareItemViewModel)
  }

  interface ShareListener {
    fun onShareItemClick(v: View, viewModel: ShareItemViewModel)
  }

}
