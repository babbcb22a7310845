/*
 * An Rx success handler for a user-profile response. It logs the user out when the info's status
 * is -1, then always stores the info through AccountManager and writes a debug line with the VIP
 * flag.
 */
package com.kwai.bigshot.setting.presenter

import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.model.UserProfileData
import com.kwai.module.data.dto.BaseResponse
import com.kwai.report.logging.ReportLogger

object UserInfoConsumer: io.reactivex.functions.Consumer<BaseResponse<UserProfileData>> {
    override fun accept(response: BaseResponse<UserProfileData>) {
        handleUserInfo(response)
    }

    private fun handleUserInfo(response: BaseResponse<UserProfileData>) {
        // Both !! throw on null. DataPresentFilter upstream removes only a null data, not a null
        // userInfo.
        val info = response.data!!.userInfo!!
        if (info.status == -1) {
            AccountManager.getInstance().logout()
        }
        // This runs even after the logout above, so the stored info reflects the status -1 user.
        AccountManager.getInstance().updateUserInfo(info)
        ReportLogger.logDebug("VipExchangePresenter", "loadUserInfo success, isvip= ${response.data?.userInfo?.isVip}")
    }
}
