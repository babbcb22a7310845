// Stand-in for the Kanas analytics SDK's KanasConfig and its builder (the settings the app gives).
package com.kwai.kanas.interfaces;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class KanasConfig {
    private final Builder b;

    private KanasConfig(Builder b) {
        this.b = b;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public Context context() {
        return b.context;
    }

    public int platform() {
        return b.platform;
    }

    public String iuId() {
        return b.iuId;
    }

    public long logReportIntervalMs() {
        return b.logReportIntervalMs;
    }

    public boolean showPageInfoView() {
        return b.showPageInfoView;
    }

    public boolean enableQrDebugLogger() {
        return b.enableQrDebugLogger;
    }

    public boolean autoWifiStatEvent() {
        return b.autoWifiStatEvent;
    }

    public String deviceId() {
        return b.deviceId;
    }

    public List<String> hosts() {
        return b.hosts;
    }

    public Supplier<String> oaid() {
        return b.oaid;
    }

    public KanasAgent agent() {
        return b.agent;
    }

    public KanasLogger logger() {
        return b.logger;
    }

    public static final class Builder {
        private final Context context;
        private int platform;
        private String iuId = "";
        private long logReportIntervalMs = 10_000L;
        private boolean showPageInfoView;
        private boolean enableQrDebugLogger;
        private boolean autoWifiStatEvent;
        private String deviceId = "";
        private List<String> hosts = new ArrayList<>();
        private Supplier<String> oaid;
        private KanasAgent agent;
        private KanasLogger logger;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder platform(int platform) {
            this.platform = platform;
            return this;
        }

        public Builder iuId(String iuId) {
            this.iuId = iuId;
            return this;
        }

        public Builder logReportIntervalMs(long ms) {
            this.logReportIntervalMs = ms;
            return this;
        }

        public Builder showPageInfoView(boolean show) {
            this.showPageInfoView = show;
            return this;
        }

        public Builder enableQrDebugLogger(boolean enable) {
            this.enableQrDebugLogger = enable;
            return this;
        }

        public Builder autoWifiStatEvent(boolean auto) {
            this.autoWifiStatEvent = auto;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder hosts(List<String> hosts) {
            this.hosts = hosts;
            return this;
        }

        public Builder oaid(Supplier<String> oaid) {
            this.oaid = oaid;
            return this;
        }

        public Builder agent(KanasAgent agent) {
            this.agent = agent;
            return this;
        }

        public Builder logger(KanasLogger logger) {
            this.logger = logger;
            return this;
        }

        public KanasConfig build() {
            return new KanasConfig(this);
        }
    }
}
