/* Stand-in for the Sina Weibo SDK (not served by any registry): the SDK's entry for sign-in. */
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;

public interface IWBAPI {
    void registerApp(Context context, AuthInfo authInfo);

    void authorize(WbAuthListener listener);

    void authorizeCallback(int requestCode, int resultCode, Intent data);

    // --- Sharing (WBProxy) ---
    void shareMessage(com.sina.weibo.sdk.api.WeiboMultiMessage message, boolean clientOnly);

    void doResultIntent(Intent data, com.sina.weibo.sdk.share.WbShareCallback callback);
}
