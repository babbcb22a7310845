/*
 * Looks up the loader registered under the key AttendDataLoader, requests one page for the given
 * uid, cursor and attend type, and returns the resulting Observable with observeOn set to
 * RxSchedulers.mainScheduler().
 */
package com.drarotro.ui.mine.newmine.attend

import com.kwai.bigshot.data.DataManager
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.modules.arch.base.BasePresenter2
import io.reactivex.Observable

class GetAttendUseCase : BasePresenter2<GetAttendUseCase.RequestValues,
        GetAttendUseCase.ResponseValues>() {

    override fun execute(requestValues: RequestValues): ResponseValues {
        // The cast throws ClassCastException if that key maps to a loader of another type.
        val loader: AttendDataLoader = DataManager.getInstanceLazy().getLoader("AttendDataLoader") as AttendDataLoader
        val response = loader.getData2(
            false, false, false,
            AttendDataLoader.AttendLoadParams(
                requestValues.uid,
                requestValues.cursor,
                requestValues.attendType
            )
        ).observeOn(RxSchedulers.mainScheduler())
        return ResponseValues(response)
    }

    class RequestValues(
        val uid: String,
        val cursor: String,
        val attendType: Int
    )

    class ResponseValues (val response: Observable<AttendResponseData>)
}
