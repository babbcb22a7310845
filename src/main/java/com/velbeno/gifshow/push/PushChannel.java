package com.velbeno.gifshow.push;

/**
 * The push providers a token or a message comes through. mType is the provider number the server
 * registers tokens under; mName is how the channel is stored and passed in intents.
 */
public enum PushChannel {
    UNKNOWN(0, "UNKNOWN"),
    XIAOMI(1, "XIAOMI"),
    HUAWEI(2, "HUAWEI"),
    MEIZU(3, "MEIZU"),
    OPPO(4, "OPPO"),
    VIVO(5, "VIVO"),
    XINGE(6, "XINGE"),
    /** The app's own long connection (KwaiLink). */
    KUAISHOU(7, "KUAISHOU");

    public final int mType;
    public final String mName;

    PushChannel(int type, String name) {
        mType = type;
        mName = name;
    }

    /** By name, either case; anything else (null included) is UNKNOWN. */
    public static PushChannel parsePushChannel(String name) {
        for (PushChannel channel : values()) {
            if (channel.mName.equalsIgnoreCase(name)) {
                return channel;
            }
        }
        return UNKNOWN;
    }
}
