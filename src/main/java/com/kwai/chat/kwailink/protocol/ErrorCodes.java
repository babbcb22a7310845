/*
 * Predicates that classify integer result codes. A code can match several, since every specific
 * code below also falls in the 10000 to 19999 server-error range; e.g. 10018 is both a server
 * error and a duplicate login.
 */
package com.kwai.chat.kwailink.protocol;

/**
 * Common error codes returned by the server.
 */
public class ErrorCodes {

    /**
     * 服务器出错。
     */
    public static final boolean isServerError(int errorCode) {
        return 10000 <= errorCode && errorCode <= 19999;
    }

    /**
     * 请求成功。
     */
    public static final boolean isSuccess(int errorCode) {
        return errorCode == 0;
    }

    /**
     * 重复登录被踢下线。
     */
    public static final boolean isDuplicateLogin(int errCode) {
        return errCode == 10018;
    }

    /**
     * 用户已经被服务器踢下线。
     */
    public static final boolean isKickedOut(int errCode) {
        return errCode == 10029;
    }

    /**
     * 可重试的错误。
     */
    public static final boolean isRetryable(int errorCode) {
        // Only these three exact codes count; other server errors are not treated as retryable.
        return errorCode == 10004 || errorCode == 10026 || errorCode == 10027;
    }

    /**
     * 用户认证失败。
     */
    public static final boolean isAuthFailed(int errorCode) {
        return errorCode == 10025 || errorCode == 10028;
    }

}
