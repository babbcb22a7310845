/*
 * Interceptor that passes only for a logged-in VIP user, and otherwise opens the VIP card screen
 * with the page source it was built with.
 */
package com.drarotro.guard;

import android.content.Context;
import android.text.TextUtils;

import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.account.User;
import com.kwai.bigshot.report.VipPageSource;
import com.drarotro.application.VniApplication;
import com.drarotro.ui.payment.VipCardActivity;

public class VipInterceptor implements Interceptor2 {



    /**
     * Handed unchanged to VipCardActivity.start when the check fails.
     */
    private VipPageSource pageSource;

    /**
     * The context argument is not kept.
     */
    public VipInterceptor(Context context,VipPageSource pageSource){
        this.pageSource = pageSource;
    }


    /**
     * Satisfied only for a logged-in user with a non-empty userId who is also VIP; a logged-out
     * user or one without an id fails like a non-VIP.
     */
    @Override
    public boolean isSatisfied() {
        if (AccountManager.Companion.getDelegate().isLogin()) {
            User user = AccountManager.Companion.getDelegate().getUser();
            if (user != null && !TextUtils.isEmpty(user.userId)) {
                return AccountManager.Companion.getDelegate().isVIP();
            }
        }
        return false;
    }

    /**
     * Opens the VIP card screen from the application object.
     */
    @Override
    public void onIntercepted() {
        VipCardActivity.start(VniApplication.instance,pageSource);
    }
}
