/*
 * Starts payment for an order id from an Activity and reports back through a PayOrderCallback.
 */
package com.kwai.sdk.pay.api;

import android.app.Activity;

import com.kwai.sdk.pay.api.callback.PayOrderCallback;

public interface PayStarter {
    void startPayment(Activity activity, String orderId, PayOrderCallback payOrderCallback);
}
