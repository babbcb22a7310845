/*
 * Shows an about screen whose update marker appears only when a newer, upgradeable version is
 * known. onCreate first uses the update data saved by CheckUpdateHelper and discards it if it is
 * missing, invalid or not newer than the installed version. It sets the marker from that data,
 * then starts a fresh check whose callback replaces updateInfo and re-evaluates the marker. The
 * other rows open the market page for this package or in-app web pages.
 */
package com.kwai.bigshot.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.model.CheckUpdateData;
import com.kwai.bigshot.model.VersionSPModel;
import com.kwai.bigshot.update.CheckUpdateHelper;
import com.kwai.bigshot.update.MarketLauncher;
import com.kwai.common.android.StatusBarUtil;
import com.drarotro.R;
import com.drarotro.chat.comment.WebViewActivity;
import com.drarotro.utils.DeviceUtils;

/**
 * 关于界面
 */

public class SettingAboutActivity extends BaseActivity {

    @BindView(R.id.tv_is_update)
    TextView tvIsUpdate;
    /**
     * Null when no usable update is known; it is set from the saved model or the latest check and
     * read only by refreshUpdateVisibility.
     */
    private CheckUpdateData updateInfo;

    public static void start(Context context) {
        Intent starter = new Intent(context, SettingAboutActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this,true);
        setContentView(R.layout.activity_setting_about);
        ButterKnife.bind(this);
        loadUpdateInfo();
    }

    private void loadUpdateInfo() {
        VersionSPModel versionSPModel = CheckUpdateHelper.Companion.getInstance().getSavedModel();
        // Saved data is cleared when it is absent or invalid, or when compareVersions of the
        // installed name against the saved name returns zero or more.
        if(versionSPModel == null ||
                !versionSPModel.isValid() ||
                CheckUpdateHelper.Companion.getInstance().compareVersions(
                        DeviceUtils.getVersionName(),
                        versionSPModel.getVersionUpdateData().getVersionName()) >= 0) {
            CheckUpdateHelper.Companion.getInstance().clearUpdateData();
        } else {
            updateInfo = versionSPModel.getVersionUpdateData();
        }
        refreshUpdateVisibility();
        // The callback may arrive after the saved data has been shown and overwrites it; its data
        // passes through the same visibility rule.
        CheckUpdateHelper.Companion.getInstance().checkUpdateWithCallback(this, data -> setUpdateInfo(data));
    }

    private void setUpdateInfo(CheckUpdateData data) {
        updateInfo = data;
        refreshUpdateVisibility();
    }

    private void refreshUpdateVisibility() {
        // All four conditions must hold: data present, valid, marked upgradeable, and a version
        // name different from the installed one. INVISIBLE keeps the marker's layout space.
        if(updateInfo != null && updateInfo.isValid()
                && updateInfo.getCanUpgrade()
                && !updateInfo.getVersionName().equals(DeviceUtils.getVersionName())) {
            tvIsUpdate.setVisibility(View.VISIBLE);
        } else {
            tvIsUpdate.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_version_update, R.id.ll_service_contract, R.id.ll_user_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_version_update:
                // Opens this package's market detail page whether or not the update marker is
                // showing.
                MarketLauncher.INSTANCE.launchAppDetail(getBaseContext(), getPackageName());
                break;
            case R.id.ll_service_contract:
                WebViewActivity.openUrl(this,
                        "https://h5.app.example/html/app/privacy/index.html");
                break;
            case R.id.ll_user_policy:
                WebViewActivity.openUrlWithTitle(this,
                        "https://h5.app.example/html/app/content/index.html?cid=app_policy&app=app",
                        getResources().getString(R.string.title_policy));
                break;
        }
    }
}
