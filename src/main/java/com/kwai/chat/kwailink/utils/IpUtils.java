package com.kwai.chat.kwailink.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class IpUtils {
    private IpUtils() {
    }

    /** An IPv4 address held in an int, most significant byte first ("a.b.c.d"). */
    public static String toIpString(int ip) {
        return ((ip >>> 24) & 0xff) + "." + ((ip >>> 16) & 0xff) + "." + ((ip >>> 8) & 0xff) + "." + (ip & 0xff);
    }

    /** An IPv4 or IPv6 address in its raw bytes; null when they are not an address. */
    public static String toIpString(byte[] ip) {
        if (ip == null || (ip.length != 4 && ip.length != 16)) {
            return null;
        }
        try {
            return InetAddress.getByAddress(ip).getHostAddress();
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
