/*
 * Opens a payment page from an Activity and reports the outcome through a PayResultCallback.
 */
package com.kwai.sdk.pay.api;

import android.app.Activity;

import com.kwai.sdk.pay.api.callback.PayResultCallback;

public interface PayPageLauncher {
   void openPayPage(Activity activity, PayResultCallback payResultCallback);
}
