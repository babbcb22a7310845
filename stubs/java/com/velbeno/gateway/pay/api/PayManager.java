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
}
