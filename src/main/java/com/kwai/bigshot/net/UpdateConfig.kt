package com.kwai.bigshot.net

object UpdateConfig {
    /**
     * Read once when the object is first used. A later setServerHost does not change it.
     */
    private val host = NetworkConfig.getApiBaseUrl()

    public fun getHost(): String {
        return host
    }

    /**
     * On the log server's host (NetworkConfig.getLogHost), independent of the configured server host.
     */
    public fun getCheckUpdateUrl(): String {
        return "${NetworkConfig.getLogHost()}log-server/api/v1/system/checkupdate"
    }
}
