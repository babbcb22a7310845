/*
 * Checks connectivity through NetworkUtils, using the application context when none is passed in,
 * and shows a short network-error toast whenever the check fails. isNetworkUnavailable inverts the
 * result and keeps the same toast.
 */
package com.kwai.bigshot.utils

import android.content.Context
import com.kwai.common.android.NetworkUtils
import com.kwai.modules.toast.Toaster
import com.drarotro.R
import com.drarotro.application.VniApplication

object NetworkChecker {

    fun showNetworkError() {
        Toaster.showShortRes(R.string.network_error)
    }

    fun isNetworkAvailable(context: Context?): Boolean {
        val isConnected = NetworkUtils.isNetworkConnected(context ?: VniApplication.getInstance())
        if (!isConnected) {
            showNetworkError()
        }
        return isConnected
    }

    fun isNetworkUnavailable(context: Context?): Boolean {
        return !isNetworkAvailable(context)
    }

}
