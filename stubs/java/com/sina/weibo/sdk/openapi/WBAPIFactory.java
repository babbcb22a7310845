/*
 * Stand-in for the Sina Weibo SDK (not served by any registry). Sign-in needs the Weibo client:
 * without it installed (as on this host) authorize reports the SDK's "client not installed" error;
 * with it, the client's authorization can't be reached from this stand-in and that is reported too.
 */
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

public final class WBAPIFactory {

    static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final int ERROR_NOT_INSTALLED = -1;
    public static final int ERROR_NOT_REGISTERED = -2;
    public static final int ERROR_UNAVAILABLE = -3;

    private WBAPIFactory() {
    }

    public static IWBAPI createWBAPI(Context context) {
        return new Api(context.getApplicationContext());
    }

    private static final class Api implements IWBAPI {
        private final Context context;
        private AuthInfo authInfo;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
            this.authInfo = authInfo;
        }

        @Override
        public void authorize(WbAuthListener listener) {
            if (authInfo == null) {
                listener.onError(new UiError(ERROR_NOT_REGISTERED, "registerApp was not called", null));
            } else if (!installed()) {
                listener.onError(new UiError(ERROR_NOT_INSTALLED, "Weibo client is not installed", WEIBO_PACKAGE));
            } else {
                listener.onError(new UiError(ERROR_UNAVAILABLE, "Weibo authorization is not available", authInfo.getAppKey()));
            }
        }

        @Override
        public void authorizeCallback(int requestCode, int resultCode, Intent data) {
            // Results only come back from the client's activity, which this stand-in never starts.
        }

        // --- Sharing (WBProxy). The message goes to the client's activity, which this
        // stand-in never starts; a result the client returns (errcode 0 sent, 1 cancelled, else failed)
        // goes to the callback. ---
        @Override
        public void shareMessage(com.sina.weibo.sdk.api.WeiboMultiMessage message, boolean clientOnly) {
        }

        @Override
        public void doResultIntent(Intent data, com.sina.weibo.sdk.share.WbShareCallback callback) {
            int code = data.getIntExtra("_weibo_resp_errcode", -1);
            if (code == 0) {
                callback.onComplete();
            } else if (code == 1) {
                callback.onCancel();
            } else {
                callback.onError(new UiError(code, data.getStringExtra("_weibo_resp_errstr"), null));
            }
        }

        private boolean installed() {
            try {
                context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
