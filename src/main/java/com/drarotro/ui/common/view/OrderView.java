/*
 * View contract that gets a ready pay order and its request code, on top of BaseView.
 */
package com.drarotro.ui.common.view;

import com.drarotro.bean.OrderInfoBean;
import com.drarotro.ui.base.BaseView;

public interface OrderView extends BaseView {
    void onOrderReady(OrderInfoBean orderInfoBean, int requestCode);
}
