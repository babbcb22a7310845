/*
 * Declares two callbacks a view receives: an upload's resulting path and an account response.
 */
package com.kwai.bigshot.setting.view;

import com.kwai.component.account.http.response.AccountResponse;
import com.drarotro.ui.base.BaseView;

public interface UserSettingView extends BaseView {
    void onUploadResult(String path);

    void onAccountResult(AccountResponse response);
}
