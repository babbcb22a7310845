// Stand-in for the pay gateway SDK's result callback (the maker's payment gateway, not served by a registry).
package com.velbeno.gateway.pay.api;

import com.velbeno.gateway.pay.params.PayResult;

public interface PayCallback {
    void onPaySuccess(PayResult payResult);

    void onPayFailure(PayResult payResult);

    void onPayCancel(PayResult payResult);

    void onPayUnknown(PayResult payResult);
}
