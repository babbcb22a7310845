/*
 * Enumerates the connection kinds reported by NetworkMonitor, each carrying a string typeName
 * label.
 */
package com.kwai.modules.arch.infrastructure

enum class NetworkType(val typeName: String) {
    NETWORK_WIFI("NET_TYPE_WIFI"),
    NETWORK_5G("NET_TYPE_5G"),
    NETWORK_4G("NET_TYPE_4G"),
    NETWORK_3G("NET_TYPE_3G"),
    NETWORK_2G("NET_TYPE_2G"),
    NETWORK_UNKNOWN("unknow"),
    NETWORK_NO("")
}
