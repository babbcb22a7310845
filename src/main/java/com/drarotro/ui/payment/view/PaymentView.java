/*
 * Callbacks a payment screen implements so the code that loads its data can hand over the
 * privilege list and the recharge menu list.
 */
package com.drarotro.ui.payment.view;

import com.drarotro.ui.base.BaseView;
import com.drarotro.ui.payment.paymentModel.PrivilegeBean;
import com.drarotro.ui.payment.paymentModel.RechargeMenuBean;

import java.util.List;

public interface PaymentView extends BaseView {
    void showPrivileges(List<PrivilegeBean> list);
    void showRechargeMenus(List<RechargeMenuBean> list);
}
