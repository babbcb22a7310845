/*
 * Verifies a user's real name from an Activity, given an id, a data string and page input data,
 * and reports back through a RealNameCallback.
 */
package com.kwai.sdk.pay.api;

import android.app.Activity;

import com.kwai.sdk.pay.api.callback.RealNameCallback;
import com.kwai.sdk.pay.api.parmas.JsVerifyRealNameInfoParams;

public interface RealNameVerifier {
    void verifyRealName(Activity activity, String id, String data, JsVerifyRealNameInfoParams.InputData inputData, RealNameCallback  realNameCallback);
}
