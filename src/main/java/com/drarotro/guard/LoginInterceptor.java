/*
 * Interceptor that passes when a user is logged in with a non-empty user id, and otherwise opens
 * the login screen.
 */
package com.drarotro.guard;

import android.content.Context;
import android.text.TextUtils;

import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.account.User;
import com.kwai.bigshot.login.LoginActivity;
import com.drarotro.application.VniApplication;

public class LoginInterceptor implements Interceptor2 {
    /**
     * The context argument is not stored.
     */
    public LoginInterceptor(Context context){
    }


    /**
     * Both checks are needed: a logged-in state with a null user or an empty userId still counts
     * as not satisfied.
     */
    @Override
    public boolean isSatisfied() {
        if (!AccountManager.Companion.getDelegate().isLogin()) {
            return false;
        }
        User user = AccountManager.Companion.getDelegate().getUser();
        return user != null && !TextUtils.isEmpty(user.userId);
    }

    /**
     * Launches from the application object rather than from a caller's context.
     */
    @Override
    public void onIntercepted() {
        LoginActivity.launch(VniApplication.instance);
    }
}
