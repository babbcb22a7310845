/*
 * Carries an error code and text as the message, e.g. (3, "x") gives "errCode:3 errMsg:x".
 */
package com.kwai.chat.kwailink.base;

public class KwaiLinkException extends Throwable {

    private static final long serialVersionUID = 112893821983L;

    public KwaiLinkException(int err, String msg) {
        super(String.format("errCode:%d errMsg:%s", err, msg));
    }
}
