// Stand-in for the pay gateway SDK's entry (the maker's payment gateway, not served by a registry):
// keeps the config the app initialises it with. No payment can be made here.
package com.velbeno.gateway.pay.api;

public final class PayManager {
    private static final PayManager INSTANCE = new PayManager();

    private PayInitConfig config;
    private boolean debug;

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void initPay(PayInitConfig config) {
        this.config = config;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    // --- The VIP screen's prepay; no payment can be made here, so it answers unpaid ---
    public void startKspayOrderPrepay(android.app.Activity activity, String merchantId, String orderId,
            PayCallback callback) {
        callback.onPayFailure(new com.velbeno.gateway.pay.params.PayResult("PAY_UNAVAILABLE"));
    }
}
