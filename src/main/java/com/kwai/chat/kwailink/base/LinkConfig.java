/*
 * Builder-style connection settings passed to KwaiLinkGlobal.init: application context, process
 * name, channel, heartbeat interval, enable flag, retry and backoff scales, device id and flags.
 * The setters return this for chaining; only the heartbeat setter checks a range.
 */
package com.kwai.chat.kwailink.base;

import android.content.Context;
import android.text.TextUtils;

import com.kwai.chat.components.utils.ProcessUtils;

public class LinkConfig {

    private Context context;

    /**
     * Fixed at 4 here, the same value KwaiLinkGlobal returns when no config is set.
     */
    private int maxConnections = 4;

    private String processName;
    private String channel;
    private int heartbeatInterval = 270000;

    private boolean enabled = true;
    private boolean autoReconnect = true;
    private int flags = 0;

    private float retryScale = 1.0f;
    private float backoffScale = 1.0f;

    private String deviceId;

    public LinkConfig(Context context, String processName) {
        // context must be non-null, and its application context is kept rather than the one
        // passed. It is stored before setProcessName because that method's fallback needs it.
        this.context = context.getApplicationContext();
        setProcessName(processName);
    }

    public Context getContext() {
        return context;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public LinkConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public int getMaxConnections() {
        return maxConnections;
    }

    public String getProcessName() {
        return processName;
    }

    public LinkConfig setProcessName(String processName) {
        // A null or empty name is replaced by the name of the current process, looked up by its
        // pid.
        if (!TextUtils.isEmpty(processName)) {
            this.processName = processName;
        } else {
            this.processName = ProcessUtils.getProcessName(context, android.os.Process.myPid());
        }
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public LinkConfig setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public float getRetryScale() {
        return retryScale;
    }

    public float getBackoffScale() {
        return backoffScale;
    }

    public LinkConfig setRetryScale(float retryScale) {
        this.retryScale = retryScale;
        return this;
    }

    public LinkConfig setBackoffScale(float backoffScale) {
        this.backoffScale = backoffScale;
        return this;
    }

    /**
     * 设置心跳间隔（单位：ms）
     *
     * @param heartbeatInterval (4.5min 到 30min)
     */
    public LinkConfig setHeartbeatInterval(int heartbeatInterval) {
        // Accepts 270000 to 1800000 ms inclusive and otherwise keeps the current value: 200000
        // leaves 270000 in place, while 600000 is stored.
        if (heartbeatInterval >= 270000 && heartbeatInterval <= 1800000) {
            this.heartbeatInterval = heartbeatInterval;
        }
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public LinkConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    public int getFlags() {
        return flags;
    }

    public LinkConfig setFlags(int flags) {
        this.flags = flags;
        return this;
    }
}
