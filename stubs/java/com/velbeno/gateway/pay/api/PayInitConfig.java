// Stand-in for the pay gateway SDK's init config (the maker's payment gateway, not served by a
// registry): the debug host, network hooks, common params and logger switch the app hands over.
package com.velbeno.gateway.pay.api;

import com.kwai.middleware.azeroth.configs.CommonParams;

public final class PayInitConfig {
    public final String debugHostUrl;
    public final PayRetrofitInitConfig retrofitConfig;
    public final CommonParams commonParams;
    public final boolean enableLogger;

    private PayInitConfig(Builder builder) {
        debugHostUrl = builder.debugHostUrl;
        retrofitConfig = builder.retrofitConfig;
        commonParams = builder.commonParams;
        enableLogger = builder.enableLogger;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String debugHostUrl;
        private PayRetrofitInitConfig retrofitConfig;
        private CommonParams commonParams;
        private boolean enableLogger;

        public Builder setDebugHostUrl(String debugHostUrl) {
            this.debugHostUrl = debugHostUrl;
            return this;
        }

        public Builder setRetrofitConfig(PayRetrofitInitConfig retrofitConfig) {
            this.retrofitConfig = retrofitConfig;
            return this;
        }

        public Builder setCommonParams(CommonParams commonParams) {
            this.commonParams = commonParams;
            return this;
        }

        public Builder setEnableLogger(boolean enableLogger) {
            this.enableLogger = enableLogger;
            return this;
        }

        public PayInitConfig build() {
            return new PayInitConfig(this);
        }
    }
}
