/*
 * Turns any Throwable from a network call into a ResponeThrowable holding a string code and a
 * display message. ServerException carries a server status and message through the stream, and
 * toResponseThrowable keeps that code as is. HTTP failures get their status number, while parsing,
 * connection, timeout and TLS failures get fixed codes with localized strings. Anything else gets
 * code 1000 and its own message.
 */
package com.drarotro.http;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.drarotro.R;
import com.drarotro.application.VniApplication;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 统一异常处理
 */
public class ExceptionHandle {
    /**
     * Unchecked, so it can be thrown from Rx map functions and OkHttp interceptors; code is a
     * string such as a server status or 1007.
     */
    public static class ServerException extends RuntimeException {
        public String code;
        public String message;

        public ServerException(String code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }

    public static ResponeThrowable toResponseThrowable(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The code is the HTTP status, so 404 becomes "404"; every status, listed or not, gets
            // the same net_error_01 message.
            ResponeThrowable throwable = new ResponeThrowable(e, String.valueOf(httpException.code()));
            switch (httpException.code()) {
                case 400:
                case 401:
                case 403:
                case 404:
                case 405:
                case 406:
                case 408:
                case 409:
                case 410:
                case 500:
                case 501:
                case 502:
                case 503:
                case 504:
                default:
                    throwable.message = VniApplication.instance.getString(R.string.net_error_01);
                    break;
            }
            return throwable;
        } else if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            ResponeThrowable throwable;
            try {
                // The server's code and message pass through untouched, so a status of 401 reaches
                // ResponseObserver as code "401".
                throwable = new ResponeThrowable(e, serverException.code);
                throwable.message = serverException.message;
            } catch (Exception e1) {
                throwable = new ResponeThrowable(e, "1000");
                throwable.message = e1.getMessage();
            }
            return throwable;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ResponeThrowable throwable = new ResponeThrowable(e, "1001");
            throwable.message = VniApplication.instance.getString(R.string.net_error_02);
            return throwable;
        } else if (e instanceof ConnectException) {
            // ConnectException is a subclass of SocketException, so this branch has to stay ahead
            // of the 1006 branch, or refused connections would get the timeout code.
            ResponeThrowable throwable = new ResponeThrowable(e, "1002");
            throwable.message = VniApplication.instance.getString(R.string.net_error_03);
            return throwable;
        } else if (e instanceof SocketTimeoutException
                || e instanceof SocketException) {
            ResponeThrowable throwable = new ResponeThrowable(e, "1006");
            throwable.message = VniApplication.instance.getString(R.string.net_error_04);
            return throwable;
        } else if(e instanceof SSLHandshakeException) {
            ResponeThrowable throwable = new ResponeThrowable(e, "1005");
            throwable.message = VniApplication.instance.getString(R.string.net_error_05);
            return throwable;
        } else {
            // Fallback: code 1000 with the exception's own message, which may be null.
            ResponeThrowable throwable = new ResponeThrowable(e, "1000");
            throwable.message = e.getMessage();
            return throwable;

        }
    }

    /**
     * Its public message field is separate from Throwable's detail message, which super(throwable)
     * sets to the cause's toString().
     */
    public static class ResponeThrowable extends Exception {
        public String code;
        public String message;

        public ResponeThrowable(Throwable throwable, String code) {
            super(throwable);
            this.code = code;
        }
    }
}
