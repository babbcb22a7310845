/*
 * Hosts a phone-binding view behind a back button, forwards activity results to that view and
 * releases it on destroy; start opens the screen from any Context.
 */
package com.kwai.bigshot.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.setting.view.BindPhoneNumberView;
import com.kwai.common.android.StatusBarUtil;
import com.drarotro.R;

/**
 * 绑定手机号
 */
public class SettingBindingPhoneActivity extends BaseActivity {

    /**
     * Stays null until onCreate finds it in the layout, which is why onDestroy checks for null.
     */
    BindPhoneNumberView bindPhoneView;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingBindingPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this, true);
        setContentView(R.layout.activity_setting_binding_phone);
        bindPhoneView = findViewById(R.id.binding_phone_view);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class sees each result first, and then the view receives all of them without
        // filtering by request code.
        bindPhoneView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != bindPhoneView) {
            // Lets the view release what it holds; skipped if onCreate never found it.
            bindPhoneView.release();
        }
    }


}
