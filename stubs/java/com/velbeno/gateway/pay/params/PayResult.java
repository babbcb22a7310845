// Stand-in for the pay gateway SDK's payment result (the maker's payment gateway, not served by a registry).
package com.velbeno.gateway.pay.params;

public class PayResult {
    /** The gateway's result code. */
    public final String mCode;

    public PayResult(String code) {
        mCode = code;
    }
}
