// Stand-in for Azeroth's Nonce (com.kwai.middleware.azeroth.utils), part of the maker's proprietary Azeroth
// SDK: a one-time random value for request signatures, as bytes and as text.
package com.kwai.middleware.azeroth.utils;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

public final class Nonce {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final long value;

    private Nonce(long value) {
        this.value = value;
    }

    public static Nonce newNonce() {
        return new Nonce(RANDOM.nextLong());
    }

    public byte[] toBytes() {
        return ByteBuffer.allocate(Long.BYTES).putLong(value).array();
    }

    @Override
    public String toString() {
        return Long.toUnsignedString(value);
    }
}
