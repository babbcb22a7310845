/*
 * An Rx filter that lets a user-profile response through only when its data field is non-null.
 */
package com.kwai.bigshot.setting.presenter

import com.kwai.bigshot.model.UserProfileData
import com.kwai.module.data.dto.BaseResponse

object DataPresentFilter: io.reactivex.functions.Predicate<BaseResponse<UserProfileData>>{
    override fun test(it: BaseResponse<UserProfileData>): Boolean  {
        return it.data != null
    }
}
