package com.kwai.chat.kwailink.base;

import android.content.Context;

/**
 * The link's settings as the signal SDK gives them: the keepalive interval, the monitor address,
 * crash tracing, and how many server IPs one open tries at most (0: no limit).
 */
public class LinkGlobalConfig extends LinkConfig {
    private String monitorUrl;
    private boolean crashTracingEnabled;
    private int serverIpLimitCount;

    public LinkGlobalConfig(Context context, String processName) {
        super(context, processName);
    }

    /** The link's keepalive interval (ms) until a server names another. */
    public LinkGlobalConfig setKeepAliveInterval(int keepAliveInterval) {
        com.kwai.chat.kwailink.config.KeepAliveConfig.getInstance().setInterval(keepAliveInterval);
        return this;
    }

    public LinkGlobalConfig setMonitorUrl(String monitorUrl) {
        this.monitorUrl = monitorUrl;
        return this;
    }

    public LinkGlobalConfig setCrashTracingEnabled(boolean enabled) {
        this.crashTracingEnabled = enabled;
        return this;
    }

    public LinkGlobalConfig setServerIpLimitCount(int count) {
        this.serverIpLimitCount = count;
        return this;
    }

    /** SessionManager limits the servers one open tries to this; the SDK's limit when set. */
    @Override
    public int getMaxConnections() {
        return serverIpLimitCount > 0 ? serverIpLimitCount : super.getMaxConnections();
    }
}
