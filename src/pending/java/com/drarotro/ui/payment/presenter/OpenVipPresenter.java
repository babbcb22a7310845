/*
 * Fetches VIP-screen data from the config API and passes it to an OpenVipView. Each load method
 * builds an Rx chain that sends the request on the IO scheduler and delivers the result on the
 * main thread, so the view is only touched from the main thread. Both paths call hideLoading
 * first, whatever the outcome. The view receives data only when the response status is 0 and the
 * needed payload is non-null.
 */
package com.drarotro.ui.payment.presenter;

import com.kwai.bigshot.model.SystemConfigInfo;
import com.kwai.bigshot.network.ApiServiceHolder;
import com.kwai.module.data.dto.BaseResponse;
import com.drarotro.http.ExceptionHandle;
import com.drarotro.ui.base.BasePresenter2;
import com.drarotro.ui.payment.paymentModel.VipProductBean;
import com.drarotro.ui.payment.view.OpenVipView;
import com.kwai.bigshot.net.ConfigApi;
import com.kwai.module.component.async.rx.RxSchedulers;
import com.kwai.modules.log.Logger;

import io.reactivex.functions.Consumer;

public class OpenVipPresenter extends BasePresenter2<OpenVipView> {
    public OpenVipPresenter(OpenVipView view){
        super(view);
    }

    /**
     * Requests the system config. A status-0 response with non-null data and privileges goes to
     * showPrivileges; any other response is only logged after loading is hidden.
     */
    public void loadSystemConfig(){
        ApiServiceHolder.Companion.get().get(ConfigApi.class).getSystemConfig().
                subscribeOn(RxSchedulers.ioThread()).
                observeOn(RxSchedulers.mainThread()).
                subscribe(new Consumer<BaseResponse<SystemConfigInfo>>() {
                    @Override
                    public void accept(BaseResponse<SystemConfigInfo> response) throws Exception {
                        getView().hideLoading();
                        Logger.i("getSystemConfig->" + response.getStatus() + ", " + response.getMessage());
                        // Each check guards the next dereference. For example, status 0 with null
                        // data stops at the second test, so getPrivileges is never called on null.
                        if (response.getStatus() == 0 && response.getData() != null && response.getData().getPrivileges() != null) {
                            getView().showPrivileges(response.getData().getPrivileges());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoading();
                        // ExceptionHandle turns the throwable into the form showError expects.
                        getView().showError(ExceptionHandle.handleException(throwable));
                    }
                });
    }


    /**
     * Requests the recharge menus. Products are read as a field of VipProductBean and shown under
     * the same status-0 and non-null rules.
     */
    public void loadRechargeMenus(String type){
        ApiServiceHolder.Companion.get().get(ConfigApi.class).getRechargeMenus().
                subscribeOn(RxSchedulers.ioThread()).
                observeOn(RxSchedulers.mainThread()).
                subscribe(new Consumer<BaseResponse<VipProductBean>>() {
                    @Override
                    public void accept(BaseResponse<VipProductBean> response) throws Exception {
                        getView().hideLoading();
                        // Status and message are logged before the check, so responses that are
                        // not shown still leave a log line.
                        Logger.i("getRechargeMenus->" + response.getStatus() + ", " + response.getMessage());
                        if (response.getStatus() == 0 && response.getData() != null && response.getData().products != null) {
                            getView().showRechargeMenus(response.getData().products);
                        }
                    }



                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoading();
                    }
                });
    }
}
