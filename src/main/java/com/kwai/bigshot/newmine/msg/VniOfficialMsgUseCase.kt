package com.kwai.bigshot.newmine.msg

import com.kwai.bigshot.net.BigshotApi
import com.kwai.bigshot.network.ApiServiceHolder
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.base.BasePresenter2
import io.reactivex.Observable
import io.reactivex.functions.Function

class VniOfficialMsgUseCase : BasePresenter2<VniOfficialMsgUseCase.RequestValues, VniOfficialMsgUseCase.ResponseValue>() {
    override fun execute(requestValues: RequestValues): ResponseValue {
        val observe = ApiServiceHolder.get().get(BigshotApi::class.java)
                .getOfficialMessages(requestValues.startTime)
                .subscribeOn(RxSchedulers.computationScheduler()).map(ResponseDataMapper)
                .flatMap(MessageFlattener).toList().toObservable()
        return ResponseValue(observe)

    }

    class RequestValues(val startTime: Long = 0)

    class ResponseValue(msgOfficialInfoDataModel: Observable<List<VniOfficialMessageInfo>>) {
        var observable: Observable<List<VniOfficialMessageInfo>> = msgOfficialInfoDataModel
            private set
    }

    private object ResponseDataMapper : Function<BaseResponse<VniOfficialMsgListDataModel>, VniOfficialMsgListDataModel> {
        override fun apply(t: BaseResponse<VniOfficialMsgListDataModel>): VniOfficialMsgListDataModel {
            return t.data!!
        }

    }

    private object MessageFlattener : Function<VniOfficialMsgListDataModel, Observable<VniOfficialMessageInfo>> {
        override fun apply(it: VniOfficialMsgListDataModel): Observable<VniOfficialMessageInfo> {
            return Observable.fromIterable(it.msgInfos)
        }

    }

}
