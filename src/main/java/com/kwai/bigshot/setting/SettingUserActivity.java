/*
 * Shows the user's account page: the bound phone number, rows to bind a phone, edit the profile or
 * close the account, and a VIP exchange presenter attached to the content view. The phone label is
 * filled from AccountManager at creation and again after a remote bind-list fetch, which onResume
 * runs only while needBindPhoneRefresh is set. A click on the bind row sets that flag, so coming
 * back refetches the list. Event bus registration spans onCreate to onDestroy, and a logout event
 * closes the screen.
 */
package com.kwai.bigshot.setting;

import android.content.Context;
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
import com.kwai.bigshot.setting.presenter.VipExchangePresenter;
import com.kwai.common.android.StatusBarUtil;
import com.kwai.common.android.utility.TextUtils;
import com.kwai.component.account.AccountSdk;
import com.kwai.component.account.http.response.SnsBindListResponse;
import com.drarotro.R;
import com.drarotro.utils.EventBusHelper;

/**
 * 用户信息界面Activity
 */
public class SettingUserActivity extends BaseActivity {

    @BindView(R.id.ll_bind_phone)
    LinearLayout llBindPhone;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;

    private VipExchangePresenter vipExchangePresenter;
    /**
     * Starts true so the first onResume fetches; it is cleared after each request and set again
     * only when the bind-phone screen opens.
     */
    private boolean needBindPhoneRefresh = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingUserActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        StatusBarUtil.setLightMode(this, true);
        setContentView(R.layout.activity_setting_uesr);
        ButterKnife.bind(this);
        // Shows the locally stored number at once, and the fetch in onResume may later replace it.
        refreshBindPhone();
        llBindPhone.setVisibility(View.VISIBLE);
        vipExchangePresenter = new VipExchangePresenter();
        // The presenter is given the window's content view, so it must be created after
        // setContentView, and bind comes after create.
        vipExchangePresenter.create(getWindow().getDecorView().findViewById(android.R.id.content));
        vipExchangePresenter.bind(this);
    }

    /**
     * A null or empty stored number leaves the label with whatever text it already has.
     */
    private void refreshBindPhone() {
        String bindPhone = AccountManager.Companion.getInstance().getBindPhone();
        if (!TextUtils.isEmpty(bindPhone)) {
            tvPhoneNumber.setText(bindPhone);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (needBindPhoneRefresh) {
            // The subscription joins the activity's disposables; on success the list is saved and
            // the label repainted, while a failure is swallowed and the label keeps its text.
            getDisposables()
                    .add(AccountSdk.getInstance()
                            .getApi()
                            .getSnsBindList()
                            .subscribe(this::saveSnsBindList, SettingUserActivity::ignoreError));
            // Cleared right after subscribing, not on success, so a failed fetch is not retried on
            // the next resume unless the bind row is clicked again.
            needBindPhoneRefresh = false;
        }
    }

    /**
     * Discards any error from the bind-list fetch.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
    }

    private void saveSnsBindList(SnsBindListResponse response) throws Exception {
        // Saving comes first so that refreshBindPhone reads the number from the new list.
        AccountManager.Companion.getInstance().saveSnsList(response);
        refreshBindPhone();
    }

    @OnClick({R.id.iv_back, R.id.ll_bind_phone, R.id.ll_modify_user, R.id.close_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_bind_phone:
                SettingBindingPhoneActivity.start(this);
                // Set when the bind screen is launched, so the fetch runs when this screen resumes
                // on return.
                needBindPhoneRefresh = true;
                break;
            case R.id.ll_modify_user:
                ModifyUserInfoActivity.start(this);
                break;
            case R.id.close_account:
                CloseAccountActivity.start(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Unbind comes before destroy; the null check covers an onCreate that never created the
        // presenter.
        if (vipExchangePresenter != null) {
            vipExchangePresenter.unbind();
            vipExchangePresenter.destroy();
        }
    }

    /** The account is gone (logged out or closed): this screen closes. */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onLogoutEvent(EventBusHelper.LogoutEvent event) {
        finish();
    }
}
