package com.drarotro.ui.payment;

import com.drarotro.bean.enumBean.PayType;

/**
 * A payment's outcome as the editor receives it: whether it succeeded and how it was paid. The VIP screens post
 * PayStateEvent, which EventBus also hands to PayResultEvent subscribers.
 */
public abstract class PayResultEvent {
    public abstract boolean isSuccess();

    public abstract PayType getPayType();
}
