package com.kwai.chat.kwailink.config;

/**
 * The link instance id the server assigned at register.
 */
public final class InstanceConfig {
    private InstanceConfig() {
    }

    public static long getInstanceId() {
        return LinkConfig.getInstanceId();
    }
}
