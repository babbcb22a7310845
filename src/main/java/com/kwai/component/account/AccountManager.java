package com.kwai.component.account;

import android.text.TextUtils;

import com.kwai.component.account.data.TokenInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The account SDK's configuration (built once by the app and handed to AccountSdk.init): the
 * passport hosts and scheme, the product and device identity sent with every request, timeouts,
 * and the provider of the signed-in user's tokens.
 */
public class AccountManager {

    private TokenProvider tokenProvider;
    private boolean debug;
    private List<String> hosts = Collections.emptyList();
    private boolean httpsEnabled = true;
    private boolean production = true;
    private String channel;
    private String appId;
    private String subAppId;
    private String appPlatform;
    private long timeout = 10000L;
    private String appName;
    private String serviceId;
    private String appVersion;
    private String osVersion;
    private String operator;
    private String deviceId;

    private AccountManager() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getHosts() {
        return hosts;
    }

    /** Whether requests go to https://host (the default) or plain http://host. */
    public boolean isHttpsEnabled() {
        return httpsEnabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isProduction() {
        return production;
    }

    public long getConnectTimeout() {
        return timeout;
    }

    public long getReadTimeout() {
        return timeout;
    }

    public long getWriteTimeout() {
        return timeout;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** The service id ("vni.api"): the passport service the tokens are for. */
    public String getSid() {
        return serviceId;
    }

    public String getChannel() {
        return channel;
    }

    public String getImAppId() {
        return subAppId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /** Product name: the passport's path segment (/pass/{kpn}/...). */
    public String getKpn() {
        return appId;
    }

    /** Product platform. */
    public String getKpf() {
        return appPlatform;
    }

    public String getAppName() {
        return appName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getOperator() {
        return operator;
    }

    /** The key under which login replies carry the api token: "{serviceId}_st". */
    public String getTokenKey() {
        return serviceId + "_st";
    }

    /** The app's token source, or null before the app gave one. */
    public TokenProvider getAccount() {
        return tokenProvider;
    }

    public TokenInfo getTokenInfo() {
        return tokenProvider == null ? null : tokenProvider.getTokenInfo();
    }

    /** A visitor holds an api token but no passToken (it never logged in with credentials). */
    public boolean isVisitor() {
        TokenInfo token = getTokenInfo();
        return token != null && !TextUtils.isEmpty(token.getToken()) && TextUtils.isEmpty(token.getPassToken());
    }

    public static class Builder {
        private final AccountManager config = new AccountManager();

        public Builder setTokenProvider(TokenProvider tokenProvider) {
            config.tokenProvider = tokenProvider;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setHosts(List<String> hosts) {
            config.hosts = new ArrayList<>(hosts);
            return this;
        }

        /** false points the SDK at plain http (e.g. a local passport on 127.0.0.1:PORT). */
        public Builder setHttpsEnabled(boolean httpsEnabled) {
            config.httpsEnabled = httpsEnabled;
            return this;
        }

        public Builder setProduction(boolean production) {
            config.production = production;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setSubAppId(String subAppId) {
            config.subAppId = subAppId;
            return this;
        }

        public Builder setAppPlatform(String appPlatform) {
            config.appPlatform = appPlatform;
            return this;
        }

        public Builder setTimeout(long timeoutMs) {
            config.timeout = timeoutMs;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setServiceId(String serviceId) {
            config.serviceId = serviceId;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            config.appVersion = appVersion;
            return this;
        }

        public Builder setOsVersion(String osVersion) {
            config.osVersion = osVersion;
            return this;
        }

        public Builder setOperator(String operator) {
            config.operator = operator;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            config.deviceId = deviceId;
            return this;
        }

        public AccountManager build() {
            if (config.hosts.isEmpty()) {
                throw new IllegalStateException("the account SDK needs at least one passport host");
            }
            return config;
        }
    }
}
