/*
 * Loads data for the VIP payment screen and pushes it to a PaymentView: one request fetches the
 * system config for its privilege list, the other fetches the VIP product list. Both run on the IO
 * scheduler, deliver on the main scheduler, and are added to the view's composite disposable, so
 * disposing it cancels any pending request. Each reply first hides loading; only status 0 with
 * non-null data reaches the view, and failures go to showError.
 */
package com.drarotro.ui.payment.presenter;

import com.kwai.bigshot.model.SystemConfigInfo;
import com.kwai.bigshot.net.BigshotApi;
import com.kwai.bigshot.network.ApiServiceHolder;
import com.kwai.module.component.thread.rx.RxSchedulers;
import com.kwai.module.data.dto.BaseResponse;
import com.kwai.modules.log.LogFacade;
import com.drarotro.http.ExceptionHandle;
import com.drarotro.ui.base.PresenterHolder;
import com.drarotro.ui.payment.paymentModel.VipProductBean;
import com.drarotro.ui.payment.view.PaymentView;

import io.reactivex.functions.Consumer;

/**
 * 会员充值页面Presenter
 */
public class PaymentPresenter extends PresenterHolder<PaymentView> {

    public PaymentPresenter(PaymentView view) {
        super(view);
    }

    /**
     * The privilege list is forwarded only when present; a non-zero status or missing data just
     * hides loading and logs, so the view keeps what it showed before.
     */
    public void requestSystemConfig() {
        BigshotApi api = ApiServiceHolder.Companion.get().get(BigshotApi.class);
        getView().getCompositeDisposable().add(
                api.getSystemConfig().subscribeOn(RxSchedulers.ioScheduler()).observeOn(RxSchedulers.mainScheduler())
                        .subscribe(
                                new Consumer<BaseResponse<SystemConfigInfo>>() {
                                    @Override
                                    public void accept(BaseResponse<SystemConfigInfo> systemConfigInfoBaseResponse) throws Exception {
                                        getView().hideLoading();
                                        // Status and message are logged for every reply, including
                                        // successful ones.
                                        LogFacade.i("getSystemConfig->" + systemConfigInfoBaseResponse.getStatus() + ", " + systemConfigInfoBaseResponse.getMessage());
                                        if (systemConfigInfoBaseResponse.getStatus() == 0
                                                && systemConfigInfoBaseResponse.getData() != null
                                                && systemConfigInfoBaseResponse.getData().getPrivileges() != null) {
                                            getView().showPrivileges(systemConfigInfoBaseResponse.getData().getPrivileges());
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        getView().hideLoading();
                                        // The raw throwable is wrapped by
                                        // ExceptionHandle.toResponseThrowable before it reaches
                                        // the view.
                                        getView().showError(ExceptionHandle.toResponseThrowable(throwable));
                                    }
                                }
                        )
        );
    }


    /**
     * The products list goes to showRechargeMenus unchanged, so an empty list is passed on as
     * well, not only a filled one.
     */
    public void requestRechargeMenus(String productType) {
        BigshotApi api = ApiServiceHolder.Companion.get().get(BigshotApi.class);
        getView().getCompositeDisposable().add(
                api.getVipProducts().subscribeOn(RxSchedulers.ioScheduler()).observeOn(RxSchedulers.mainScheduler())
                        .subscribe(
                                new Consumer<BaseResponse<VipProductBean>>() {
                                    @Override
                                    public void accept(BaseResponse<VipProductBean> vipProductBeanBaseResponse) throws Exception {
                                        getView().hideLoading();
                                        LogFacade.i("getRechargeMenus->" + vipProductBeanBaseResponse.getStatus() + ", " + vipProductBeanBaseResponse.getMessage());
                                        // Status 0 alone is not enough: the data and its products
                                        // list must both be non-null, otherwise the view is left
                                        // as it was apart from hiding loading.
                                        if (vipProductBeanBaseResponse.getStatus() == 0
                                                && vipProductBeanBaseResponse.getData() != null
                                                && vipProductBeanBaseResponse.getData().products != null) {
                                            getView().showRechargeMenus(vipProductBeanBaseResponse.getData().products);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // A failed request hides loading and reports the error.
                                        // showRechargeMenus is not called, so the view keeps any
                                        // menus it already has.
                                        getView().hideLoading();
                                        getView().showError(ExceptionHandle.toResponseThrowable(throwable));
                                    }
                                }
                        )
        );
    }

}
