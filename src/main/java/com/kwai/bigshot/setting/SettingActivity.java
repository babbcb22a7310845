/*
 * Shows the settings menu. It binds its rows with ButterKnife, shows or hides the logout entry by
 * login state, and opens the sub-screen that matches each clicked row through onViewClicked. On
 * create it fills the version label and then runs loadUpdateInfo, which first uses a saved update
 * record and then asks CheckUpdateHelper again; both paths end in refreshUpdateHint, which drives
 * the update badge from the checkUpdateData field. A debug row rebuilds the material store with
 * fixed entries on an I/O thread. The screen registers with the event bus in onCreate, unregisters
 * in onDestroy, and closes itself when a logout event arrives.
 */
package com.kwai.bigshot.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.channel.ChannelReader;
import com.kwai.bigshot.debug.DebugActivity;
import com.kwai.bigshot.login.LoginActivity;
import com.kwai.bigshot.material.db.entity.MaterialEntity;
import com.kwai.bigshot.material.db.entity.MaterialEntityType;
import com.kwai.bigshot.materialcenter.MaterialCenterStore;
import com.kwai.bigshot.model.CheckUpdateData;
import com.kwai.bigshot.model.VersionSPModel;
import com.kwai.bigshot.update.CheckUpdateHelper;
import com.kwai.bigshot.widget.ViewClickListener;
import com.kwai.common.android.StatusBarUtil;
import com.kwai.middleware.azeroth.utils.DeviceIDUtil;
import com.kwai.module.component.thread.rx.RxSchedulers;
import com.drarotro.R;
import com.drarotro.utils.DeviceUtils;
import com.drarotro.utils.DialogHelper;
import com.drarotro.utils.EventBusHelper;
import com.drarotro.utils.ToastUtils;

import java.util.List;

public class SettingActivity extends BaseActivity {

    public static int requestCode = 110;
    @BindView(R.id.ll_modify_user)
    LinearLayout llModifyUser;
    @BindView(R.id.ll_general)
    LinearLayout llGeneral;
    @BindView(R.id.ll_private)
    LinearLayout llPrivate;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.ll_share)
    LinearLayout llDebugSetting;
    @BindView(R.id.tv_is_update)
    TextView tvIsUpdate;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.ll_krn_panel)
    LinearLayout llKRNPanel;
    @BindView(R.id.ll_db_panel)
    LinearLayout llDBPanel;

    /**
     * Latest update info, taken from the saved record or from the live check; while it is null,
     * refreshUpdateHint hides the badge.
     */
    private CheckUpdateData checkUpdateData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, and onLogoutEvent is delivered
        // only while this screen is registered.
        EventBusHelper.register(this);
        StatusBarUtil.setLightMode(this, true);
        setContentView(R.layout.activity_setting_layout);
        // Must run after setContentView, because binding looks up views in the inflated layout and
        // every bound field used below is null until then.
        ButterKnife.bind(this);

        // Starting text of the version label; a tap on the label replaces it with the longer block
        // built in showVersionInfo.
        tvVersion.setText("VERSION " + DeviceUtils.getVersionName());
        tvVersion.setOnClickListener(new ViewClickListener(v -> {
            showVersionInfo(v);
        }));
        llDebugSetting.setOnClickListener(new ViewClickListener(v -> {
            startActivity(new Intent(this, DebugActivity.class));
        }));

        // In this class, login state is read only here at creation, so the logout row's visibility
        // is fixed for this instance.
        if (AccountManager.Companion.getInstance().isLogin()) {
            tvLogout.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE removes the row's space from the layout.
            tvLogout.setVisibility(View.GONE);
        }

        // Runs last so that tvIsUpdate is already bound when refreshUpdateHint touches it.
        loadUpdateInfo();
    }

    /**
     * Replaces the label with five newline-joined lines (version name, version code, channel,
     * device id, user id) with no trailing newline; the view argument is not read.
     */
    private void showVersionInfo(View v) {
        StringBuilder sb = new StringBuilder();
        sb.append("vn: ").append(DeviceUtils.getVersionName()).append("\n");
        sb.append("vc: ").append(DeviceUtils.getVersionCode()).append("\n");
        sb.append("ch:").append(ChannelReader.getChannel(getBaseContext())).append("\n");
        sb.append("deviceId: ").append(DeviceIDUtil.getDeviceId(getBaseContext())).append("\n");
        sb.append("userId: ").append(AccountManager.Companion.getInstance().getUserId());
        tvVersion.setText(sb.toString());
        // Only the device id and user id, as two lines, go to DeviceUtils.copyText; the version
        // and channel lines appear only on screen.
        DeviceUtils.copyText(this, "deviceId: " + DeviceIDUtil.getDeviceId(getBaseContext()) + "\nuserId: "
                + AccountManager.Companion.getInstance().getUserId());
    }

    /**
     * Shows a hint from the cached record at once, then refreshes it from a live check.
     */
    private void loadUpdateInfo() {
        VersionSPModel savedModel = CheckUpdateHelper.Companion.getInstance().getSavedModel();
        // The saved record is used only when it is non-null, valid, and compareVersions(installed,
        // saved) is negative; for example, a result of -1 keeps it, while 0, any positive result,
        // or a null or invalid record takes the else branch.
        if (null != savedModel && savedModel.isValid() &&
                CheckUpdateHelper.Companion.getInstance().compareVersions(DeviceUtils.getVersionName(), savedModel.getVersionUpdateData().getVersionName()) < 0) {
            checkUpdateData = savedModel.getVersionUpdateData();
        } else {
            // A saved record that fails the test is cleared so it is not read again, and
            // checkUpdateData keeps whatever value it already had.
            CheckUpdateHelper.Companion.getInstance().clearUpdateData();
        }
        // Paints the badge from the cached value before the live check answers.
        refreshUpdateHint();
        // The live result goes to setCheckUpdateData, which overwrites the field and repaints;
        // when that happens, and on which thread, is up to CheckUpdateHelper.
        CheckUpdateHelper.Companion.getInstance().checkUpdateWithCallback(this,
                this::setCheckUpdateData
        );
    }

    /**
     * The parameter shadows the field, so the assignment needs this.
     */
    private void setCheckUpdateData(CheckUpdateData checkUpdateData) {
        this.checkUpdateData = checkUpdateData;
        refreshUpdateHint();
    }

    /**
     * The badge shows only if all four checks pass: the data exists, is valid, reports an upgrade,
     * and has a version name that is not string-equal to the installed one; for example, data
     * "2.0.1" with "2.0.1" installed hides it even when getCanUpgrade is true.
     */
    private void refreshUpdateHint() {
        if (null != checkUpdateData
                && checkUpdateData.isValid()
                && checkUpdateData.getCanUpgrade()
                && !checkUpdateData.getVersionName().equals(DeviceUtils.getVersionName())
        ) {
            tvIsUpdate.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space, so the row does not shift when the badge toggles.
            tvIsUpdate.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * One handler serves every id listed here, and the binding class forwards each listed id's
     * clicks through debouncing listeners; ll_krn_panel matches no case and ends in default.
     */
    @OnClick({R.id.iv_back, R.id.ll_modify_user, R.id.ll_general, R.id.ll_private, R.id.ll_clear_cache, R.id.ll_krn_panel, R.id.tv_logout, R.id.ll_db_panel, R.id.ll_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_clear_cache:
                ClearCacheActivity.start(this);
                break;
            case R.id.ll_modify_user:
                // Logged-in users go to their profile screen, and everyone else goes to login
                // instead.
                if (AccountManager.Companion.getInstance().isLogin()) {
                    SettingUserActivity.start(this);
                } else {
                    LoginActivity.launch(this);
                }
                break;
            case R.id.ll_about:
                SettingAboutActivity.start(this);
                break;
            case R.id.tv_logout:
                // The dialog takes over from here, and closing this screen after logout is left to
                // onLogoutEvent.
                DialogHelper.showLogoutDialog(this);
                break;
            case R.id.ll_db_panel:
                // The database work runs on the RxJava io scheduler to keep it off the main
                // thread; the returned Disposable is discarded, so the task is not tied to this
                // activity's lifetime.
                io.reactivex.schedulers.Schedulers.io().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        // Clear every stored material, then insert a fixed set of test entries
                        for (int i = 0; i < MaterialEntityType.values().length; i++) {
                            int mtype = MaterialEntityType.values()[i].getValue();
                            // Each entry found for the type is removed by its type and id; an
                            // empty list skips the inner loop.
                            List<MaterialEntity> materials = MaterialCenterStore.INSTANCE.findByType(mtype);
                            for (int j = 0; j < materials.size(); j++) {
                                MaterialEntity materialEntity = materials.get(j);
                                String mid = materialEntity.getId();
                                MaterialCenterStore.INSTANCE.remove(mtype, mid);
                            }
                        }

                        // Second pass: each named type gets one or two rows of (type, id, name,
                        // URL, int), and types not named in the chain get none; ids such as "14"
                        // appear under both MUSIC and AUDIO_EFFECT, which remove also keys by
                        // type.
                        for (int typeIndex = 0; typeIndex < MaterialEntityType.values().length; typeIndex++) {
                            int mtype = MaterialEntityType.values()[typeIndex].getValue();
                            if (mtype == MaterialEntityType.STICKER.getValue()) {
                                MaterialCenterStore.INSTANCE.add(mtype, "60", "sticker1", "http://cdn.example/bs2/courseHead/18019960658329832955.jpg", 2);
                            } else if (mtype == MaterialEntityType.FILTER.getValue()) {
                                MaterialCenterStore.INSTANCE.add(mtype, "61", "sticker2", "http://cdn.example/bs2/courseHead/18019960658329832955.jpg", 2);
                            } else if (mtype == MaterialEntityType.TITLES.getValue()) {
                                MaterialCenterStore.INSTANCE.add(mtype, "42", "片头1", "http://cdn.example/bs2/courseHead/18019960658329832955.jpg", 0);
                                MaterialCenterStore.INSTANCE.add(mtype, "52", "片头2", "http://cdn.example/bs2/courseHead/18019960658329832955.jpg", 2);
                            } else if (mtype == MaterialEntityType.MUSIC.getValue()) {
                                MaterialCenterStore.INSTANCE.add(mtype, "14", "音乐1", "http://cdn.example/bs2/courseHead/18019960658329832955.jpg", 2);
                                MaterialCenterStore.INSTANCE.add(mtype, "46", "音乐2", "http://cdn.example/bs2/courseHead/18019960658329832955.jpg", 0);
                            } else if (mtype == MaterialEntityType.AUDIO_EFFECT.getValue()) {
                                MaterialCenterStore.INSTANCE.add(mtype, "14", "音效1", "http://cdn.example/bs2/courseHead/18019960658329832955.jpg", 2);
                                MaterialCenterStore.INSTANCE.add(mtype, "46", "音效2", "http://cdn.example/bs2/courseHead/18019960658329832955.jpg", 0);
                            } else if (mtype == MaterialEntityType.VIDEO.getValue()) {
                                // VIDEO and PICTURE receive the same ids and names.
                                MaterialCenterStore.INSTANCE.add(mtype, "55", "图片1", "http://cdn.example/bs2/courseHead/18019960658329832955.jpg", 2);
                                MaterialCenterStore.INSTANCE.add(mtype, "45", "图片2", "http://cdn.example/bs2/courseHead/18019960658329832955.jpg", 0);
                            } else if (mtype == MaterialEntityType.PICTURE.getValue()) {
                                MaterialCenterStore.INSTANCE.add(mtype, "55", "图片1", "http://cdn.example/bs2/courseHead/18019960658329832955.jpg", 2);
                                MaterialCenterStore.INSTANCE.add(mtype, "45", "图片2", "http://cdn.example/bs2/courseHead/18019960658329832955.jpg", 0);
                            }
                        }


                        // The toast is posted back to the main thread and only after both passes
                        // finish; if a pass throws, it is never shown.
                        RxSchedulers.mainScheduler().scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance().showToast("重建数据库测试用例成功");
                            }
                        });
                    }
                });
                break;
            case R.id.ll_general:
                SettingGeneralActivity.start(this);
                break;
            case R.id.ll_private:
                // This screen is reached through its Companion rather than a static start like the
                // other sub-screens.
                SettingPrivacyActivity.Companion.start(this);
                break;
            default:
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBusHelper.unregister(this);
    }

    @Override
    public String getPageName() {
        // Fixed page name that this screen reports.
        return "SETTINGS";
    }

    /** The account is gone (logged out or closed): this screen closes. */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onLogoutEvent(EventBusHelper.LogoutEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so finish can be called directly.
        finish();
    }
}
