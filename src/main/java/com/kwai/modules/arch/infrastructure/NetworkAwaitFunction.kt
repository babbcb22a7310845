/*
 * Acts as a retry handler that turns an upstream error into either the same error or a wait for
 * connectivity. If the required network (Wi-Fi only, or any) is already connected, the error
 * passes through unchanged. Otherwise it listens to NetworkMonitor and emits the first matching
 * NetworkType, failing with NoNetworkException once a positive timeoutMillis elapses.
 */
package com.kwai.modules.arch.infrastructure

import android.app.Application
import com.kwai.common.android.NetworkUtils
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

internal class NetworkAwaitFunction(
        private val wifiOnly: Boolean,
        private val application: Application,
        private val timeoutMillis: Long
) : Function<Throwable, Observable<NetworkType>> {
    override fun apply(error: Throwable): Observable<NetworkType> {
        //The required network is available, so the error is not a connectivity problem: rethrow it
        if (wifiOnly) {
            if (NetworkUtils.isWifiConnected(application))
                return Observable.error(error)
        } else if (NetworkUtils.isNetworkConnected(application)) {
            return Observable.error(error)
        }

        //Otherwise await a network connection
        val observable = NetworkMonitor.observeNetworkType().filter {
            if (!wifiOnly) {
                NetworkUtils.isNetworkConnected(application)
            } else {
                it == NetworkType.NETWORK_WIFI
            }
        }.take(1).let {
            // A timeout of zero or less waits indefinitely.
            if (timeoutMillis > 0) {
                it.timeout(timeoutMillis, TimeUnit.MILLISECONDS)
                        .onExceptionResumeNext(ObservableFactory.createObservable<NetworkType> {
                            onError(NoNetworkException(wifiOnly))
                        })
            } else it
        }
        return observable
    }

}
