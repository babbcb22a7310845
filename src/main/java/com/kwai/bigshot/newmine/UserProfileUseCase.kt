/*
 * Builds an uncached profile request from the user profile loader for one user, tab and page
 * cursor, with results delivered on the main scheduler. The Observable is handed back inside
 * ResponseValue, and callers subscribe to profileData to receive the data.
 */
package com.kwai.bigshot.newmine

import com.kwai.bigshot.data.DataManager
import com.kwai.bigshot.model.UserProfileData
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.arch.base.BasePresenter2
import io.reactivex.Observable

class UserProfileUseCase : BasePresenter2<UserProfileUseCase.RequestValues, UserProfileUseCase.ResponseValue>() {

    override fun execute(requestValues: RequestValues): ResponseValue {
        val observable = (DataManager.getInstance().getLoader("UserProfileDataLoader") as UserProfileLoader)
                .getData2(useCache = false, callback = UserProfileLoader.ProfileLoadParams(uid = requestValues.userId, tab = requestValues.tabType, cursor = requestValues.cursor))
                .observeOn(RxSchedulers.mainScheduler())
        return ResponseValue(observable)
    }


    class RequestValues(val userId: String, var tabType: Int, var cursor: String)

    class ResponseValue(val profileData: Observable<UserProfileData>)
}
