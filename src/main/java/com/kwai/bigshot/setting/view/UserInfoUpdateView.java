/*
 * View contract that reports whether a profile update succeeded or failed.
 */
package com.kwai.bigshot.setting.view;

import com.drarotro.ui.base.BaseView;

public interface UserInfoUpdateView extends BaseView {
    void onUpdateSuccess();
    void onUpdateFailed();
}
