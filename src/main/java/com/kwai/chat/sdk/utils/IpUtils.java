package com.kwai.chat.sdk.utils;

public final class IpUtils {
    private IpUtils() {
    }

    /** An IPv4 address held in an int, most significant byte first ("a.b.c.d"). */
    public static String intToIp(int ip) {
        return com.kwai.chat.kwailink.utils.IpUtils.toIpString(ip);
    }
}
