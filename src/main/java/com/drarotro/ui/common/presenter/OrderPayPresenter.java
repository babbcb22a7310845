/*
 * Requests a VIP pay order for a product id from BigshotApi, on the io scheduler, and handles the
 * reply on the main scheduler for the attached OrderView. Loading is shown before the call. On a
 * failure path, showError is followed by hideLoading. On success, onOrderReady gets the order and
 * the caller's request code, and loading is not hidden here. Both callbacks log first, then return
 * early if the view is gone.
 */
package com.drarotro.ui.common.presenter;

import com.kwai.bigshot.net.BigshotApi;
import com.kwai.bigshot.net.parameter.OrderParam;
import com.kwai.bigshot.network.ApiServiceHolder;
import com.kwai.module.component.thread.rx.RxSchedulers;
import com.kwai.module.data.dto.BaseResponse;
import com.kwai.modules.log.LogFacade;
import com.drarotro.bean.OrderInfoBean;
import com.drarotro.http.ExceptionHandle;
import com.drarotro.ui.base.PresenterHolder;
import com.drarotro.ui.common.view.OrderView;
import com.drarotro.utils.bugly.CustomException;

import io.reactivex.functions.Consumer;

public class OrderPayPresenter extends PresenterHolder<OrderView> {
    public OrderPayPresenter(OrderView orderView) {
        super(orderView);
    }

    /**
     * requestCode is never read here; it is only echoed back in onOrderReady, so the caller can
     * match the order to its own flow.
     */
    public void requestPayOrder(final int requestCode, String productId) {
        getView().showLoading();
        ApiServiceHolder.Companion.get().get(BigshotApi.class).payVip(new OrderParam(productId))
                .subscribeOn(RxSchedulers.ioScheduler())
                .observeOn(RxSchedulers.mainScheduler())
                .subscribe(new Consumer<BaseResponse<OrderInfoBean>>() {
                    @Override
                    public void accept(BaseResponse<OrderInfoBean> response) throws Exception {
                        LogFacade.i("getPayOrderId->" + response.getStatus() + ", " + response.getMessage());
                        if (getView() == null) {
                            return;
                        }
                        // Success needs both status 0 and non-null data; for example, status 0
                        // with null data still takes the error branch.
                        if (response.getStatus() == 0 && null != response.getData()) {
                            getView().onOrderReady(response.getData(), requestCode);
                        } else {
                            // A non-zero status becomes the error code as text, for example status
                            // 1001 gives code "1001", with the server message wrapped as the
                            // cause.
                            ExceptionHandle.ResponeThrowable e = new ExceptionHandle.ResponeThrowable(new CustomException(response.getMessage()), String.valueOf(response.getStatus()));
                            e.message = response.getMessage();
                            getView().showError(e);
                            getView().hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogFacade.e(throwable);
                        if (getView() == null) {
                            return;
                        }
                        // Network or parsing failures are converted into the same throwable type
                        // the view gets for server errors.
                        getView().showError(ExceptionHandle.toResponseThrowable(throwable));
                        getView().hideLoading();
                    }
                });
    }
}
