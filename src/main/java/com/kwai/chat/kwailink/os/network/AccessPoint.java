package com.kwai.chat.kwailink.os.network;

/**
 * The kind of network the device is on, by name; DomainManager re-resolves when it changes.
 */
public enum AccessPoint {
    NONE("none"),
    WIFI("wifi"),
    MOBILE("mobile"),
    ETHERNET("ethernet"),
    OTHER("other");

    private final String name;

    AccessPoint(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
