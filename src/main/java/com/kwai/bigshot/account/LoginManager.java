/*
 * Builds the account SDK's configuration once at startup and hands it to the SDK. startWithConfig
 * picks a login host from the API type the service loader returns, wires a token provider that
 * defers to the app's account delegate, and fills in fixed app identity fields plus channel, OS
 * version and device id before calling init. The singleton comes from a holder class, and the
 * application passed in is kept in a static field that every caller shares.
 */
package com.kwai.bigshot.account;

import android.app.Application;
import android.util.Log;

import com.kwai.bigshot.ApiType;
import com.kwai.bigshot.channel.ChannelReader;
import com.drarotro.utils.DeviceUtils;
import com.kwai.component.account.AccountManager;
import com.kwai.component.account.TokenProvider;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.component.serviceloader.ServiceLoaderFacade;
import com.kwai.modules.AppGlobals;
import com.kwai.report.logging.KanasInitializer;

import java.util.Collections;

public class LoginManager {
    /**
     * The holder class is loaded only on the first getInstance call, so the instance is created
     * lazily, and JVM class initialization makes that creation thread-safe.
     */
    static class SingletonHolder {
        private static final LoginManager instance = new LoginManager();
    }

    public static LoginManager getInstance() {
        return SingletonHolder.instance;
    }

    public static Application application;

    public void startWithConfig(Application application) {
        this.application = application;
        // The cast expects the service to return an ApiType; a null result makes the switch below
        // throw a NullPointerException.
        ApiType apiType = (ApiType) ServiceLoaderFacade.callService("api_type_method");
        String signLoginGlobalHost = null;
        switch (apiType) {
            // Every type other than STAGING and SANDBOX takes the default host.
            default:
                signLoginGlobalHost = "login.example";
                break;
            case STAGING:
                signLoginGlobalHost = "login-staging.example";
                break;
            case SANDBOX:
                signLoginGlobalHost = "login-sandbox.example";
                break;
        }
        // Only SANDBOX sets this flag, so setProduction below receives false for SANDBOX and true
        // for every other type.
        boolean isOnLine = apiType == ApiType.SANDBOX;
        Log.d("LoginApi@dev@test", "LoginApi startWithConfig apiType=" + apiType);

        AccountManager accountConfig = AccountManager.newBuilder()
                .setTokenProvider(new TokenProvider() {
                    @Override
                    public TokenInfo getTokenInfo() {
                        return com.kwai.bigshot.account.AccountManager.Companion.getDelegate().getTokenInfo();
                    }

                    @Override
                    public boolean isTokenExpired() {
                        return false;
                    }
                })
                .setDebug(AppGlobals.isDebug())
                .setHosts(Collections.singletonList(signLoginGlobalHost))
                .setProduction(!isOnLine)
                .setChannel(ChannelReader.getChannel(application))
                .setAppId("vni")
                .setSubAppId("Android_phone")
                .setAppPlatform("ANDROID_PHONE")
                .setTimeout(20000L)
                .setAppName("vni")
                .setServiceId("vni.api")
                .setAppVersion("45")
                .setOsVersion(DeviceUtils.getOsVersion())
                .setOperator("")
                .setDeviceId(KanasInitializer.getDeviceId(application))
                .build();
        com.kwai.component.account.AccountSdk.getInstance().init(application, accountConfig);
        Log.w("LoginApi@dev@test", "startWithConfig->" + application);
    }
}
