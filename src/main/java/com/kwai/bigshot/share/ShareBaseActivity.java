/*
 * Base activity that unpacks its launching intent and routes to login or share handling. onCreate
 * reads the login_op flag, the serialized share_info and the platform type, and calls initData
 * first. It then calls handleLogin when the flag is set, or otherwise handleShareInfo when a
 * ShareInfo is present. Subclasses supply these three steps.
 */
package com.kwai.bigshot.share;

import android.content.Intent;
import android.os.Bundle;

import com.kwai.bigshot.base.BaseActivity;

public abstract class ShareBaseActivity extends BaseActivity {
    protected static String appName = "一甜相机";

    protected static String platformTypeKey = "platform_type";
    protected int platformType;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // Without an intent, neither initData nor either handler runs.
        if (intent == null) {
            return;
        }
        boolean isLoginOp = intent.getBooleanExtra("login_op", false);
        ShareInfo info = (ShareInfo) intent.getSerializableExtra("share_info");
        platformType = getIntent().getIntExtra(platformTypeKey, 0);
        initData(bundle);
        if (isLoginOp) {
            handleLogin();
        } else if (info != null) {
            handleShareInfo(info);
        }
    }

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void handleShareInfo(ShareInfo info);

    protected abstract void handleLogin();
}
