/*
 * View contract for settings screens reporting account updates and uploaded avatar URLs.
 */
package com.kwai.bigshot.setting.view;

import com.kwai.component.account.http.response.AccountResponse;
import com.drarotro.ui.base.BaseView;

public interface SettingUserInfoView extends BaseView {
    void onAccountUpdated(AccountResponse response);
    void onAvatarUploaded(String url);
}
