/*
 * Turns system connectivity broadcasts into NetworkType callbacks and an Rx stream. listen
 * registers a ConnectivityReceiver on the application and returns a Registration whose unregister
 * removes it. observeNetworkType wraps listen in a deferred Observable, so each subscriber gets
 * its own receiver, which is released on dispose.
 */
package com.kwai.modules.arch.infrastructure

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.kwai.common.android.NetworkUtils
import com.kwai.modules.arch.AppHolder
import io.reactivex.Observable

object NetworkMonitor {

    @Suppress("MemberVisibilityCanBePrivate")
    internal class ConnectivityReceiver(private val block: (NetworkType) -> Unit) :
        BroadcastReceiver() {
        /**
         * Wi-Fi takes precedence. If the device is neither on Wi-Fi nor connected, NETWORK_NO is
         * delivered and the method returns early. Otherwise the generation string picks the
         * cellular type, and unrecognised strings map to NETWORK_UNKNOWN.
         */
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent!!.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                val networkType: NetworkType? = if (NetworkUtils.isWifiConnected(context)) {
                    NetworkType.NETWORK_WIFI
                } else {
                    if (!NetworkUtils.isNetworkConnected(context)) {
                        block.invoke(NetworkType.NETWORK_NO)
                        return
                    }
                    when (NetworkUtils.getNetworkGeneration(context)) {
                        "2g" -> NetworkType.NETWORK_2G
                        "3g" -> NetworkType.NETWORK_3G
                        "4g" -> NetworkType.NETWORK_4G
                        "5g" -> NetworkType.NETWORK_4G
                        else -> NetworkType.NETWORK_UNKNOWN
                    }
                }
                networkType?.also {
                    block.invoke(it)
                }
            }
        }

    }

    /**
     * Each call registers a new receiver, so every call needs its own unregister. Exceptions while
     * registering or unregistering are swallowed.
     */
    fun listen(block: (NetworkType) -> Unit): Registration {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

        val application = AppHolder.application
        val receiver = ConnectivityReceiver(block)
        try {
            application.registerReceiver(receiver, filter)
        } catch (ignore: Exception) {
        }
        return Registration.factory.create {
            try {
                AppHolder.application.unregisterReceiver(receiver)
            } catch (e: Exception) {
            }
        }
    }

    fun observeNetworkType(): Observable<NetworkType> = Observable.defer<NetworkType> {
        // Captured at subscription so the dispose hook below can unregister the receiver created
        // for that subscriber.
        var registration: Registration? = null
        val observable = ObservableFactory.createObservable<NetworkType> {
            registration = listen {
                onNext(it)
            }
        }
        observable.doOnDispose {
            registration?.unregister()
        }
    }

}
