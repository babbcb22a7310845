/*
 * Pay state event carrying whether the user is VIP, a request code and the pay type.
 */
package com.drarotro.ui.payment;

import com.drarotro.bean.enumBean.PayType;

public class PayStateEvent extends PayResultEvent {
    private boolean vip;
    private int requestCode;
    private PayType payType;

    /**
     * requestCode is stored but has no getter in this class.
     */
    public PayStateEvent(boolean vip, int requestCode, PayType payType) {
        this.vip = vip;
        this.requestCode = requestCode;
        this.payType = payType;
    }

    public boolean isVip() {
        return vip;
    }

    /** A payment succeeded when it left the user a VIP. */
    @Override
    public boolean isSuccess() {
        // isSuccess and isVip always return the same value.
        return vip;
    }

    public PayType getPayType() {
        return payType;
    }
}
