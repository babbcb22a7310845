/*
 * Shows two switches whose starting states come from AppPrefs and whose changes are written
 * straight back, plus a back button that closes the screen.
 */
package com.kwai.bigshot.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.bigshot.base.BaseActivity;
import com.kwai.common.android.StatusBarUtil;
import com.drarotro.R;
import com.drarotro.application.VniApplication;
import com.drarotro.utils.AppPrefs;
import com.drarotro.view.SwitchButton;

/**
 * 设置-通用Activity
 */
public class SettingGeneralActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.switch_button_auto_play)
    SwitchButton switchButtonAutoPlay;
    @BindView(R.id.switch_button_save)
    SwitchButton switchButtonSave;


    public static void start(Context context) {
        Intent intent = new Intent(context, SettingGeneralActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this, true);
        setContentView(R.layout.activity_setting_general);
        // Must follow setContentView so that the back button and both switches exist before the
        // code below uses them.
        ButterKnife.bind(this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The state is set before the listener is attached, so this initial setChecked cannot
        // reach the listener and write the value back.
        switchButtonAutoPlay.setChecked(AppPrefs.isAutoPlay4g(this));
        switchButtonAutoPlay.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Each toggle writes the same flag to the static VniApplication.isTestMode and to
                // the auto-play pref; only the pref is read back when the screen is next created.
                VniApplication.isTestMode = isChecked;
                AppPrefs.setAutoPlay4g(SettingGeneralActivity.this, isChecked);
            }
        });

        // Same order as the first switch: read the stored value first, attach the listener after.
        switchButtonSave.setChecked(AppPrefs.isAutoSaveDraft(this));
        switchButtonSave.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                AppPrefs.setAutoSaveDraft(SettingGeneralActivity.this, isChecked);
            }
        });

    }

}
