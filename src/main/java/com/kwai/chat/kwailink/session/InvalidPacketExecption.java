package com.kwai.chat.kwailink.session;

/**
 * Bytes from the server that are no link frame: errCode 1 no packet tag, 2 a wrong length, 3 a
 * frame longer than the link accepts.
 */
public class InvalidPacketExecption extends Exception {
    public final int errCode;

    public InvalidPacketExecption(String message, int errCode) {
        super(message);
        this.errCode = errCode;
    }
}
