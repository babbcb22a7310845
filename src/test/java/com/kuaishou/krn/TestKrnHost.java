/*
 * Implements KrnHost for tests. App info comes from fixed debug values, the Retrofit client is
 * built on baseUrl, and exceptions are collected in a static list. The remaining hooks do nothing
 * or return empty values. Tests read HANDLED before and after a run to see what the KRN runtime
 * reported.
 */
package com.kuaishou.krn;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.kuaishou.krn.config.AppInfo;
import com.kuaishou.krn.config.BaseAppInfo;
import com.kuaishou.krn.config.KrnHost;
import com.kuaishou.krn.gradle.AssetBundleInfo;
import com.kuaishou.krn.jsexecutor.JsExecutorType;
import com.kuaishou.krn.logger.KrnLogger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** A debug host whose KRN startup API is the local server stand-in at baseUrl. */
public class TestKrnHost implements KrnHost {
    /**
     * Shared by every instance and never cleared here, so a test compares sizes rather than
     * expecting the list to be empty.
     */
    public static final List<Throwable> HANDLED = new ArrayList<>();
    private final Application application;
    private final String baseUrl;

    /**
     * baseUrl feeds both Retrofit, which requires it to end in "/", and getHost.
     */
    public TestKrnHost(Application application, String baseUrl) {
        this.application = application;
        this.baseUrl = baseUrl;
    }

    @Override
    public AppInfo getAppInfo() {
        // Returns a new app info on each call with fixed values: device "did-test", name "vni",
        // channel "test", an empty user id and debug on.
        return new BaseAppInfo() {
            @Override public Application getApplication() { return application; }
            @Override public String getDeviceId() { return "did-test"; }
            @Override public String getAppName() { return "vni"; }
            @Override public String getChannel() { return "test"; }
            @Override public String getUserId() { return ""; }
            @Override public boolean isDebug() { return true; }
        };
    }

    @Override
    public Retrofit getRetrofit() {
        // Built fresh on each call, with Gson for JSON bodies and RxJava 2 adapters so API calls
        // return Rx types.
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    /**
     * Every exception the runtime hands to the host lands in HANDLED, in order.
     */
    @Override public void handleException(Throwable throwable) { HANDLED.add(throwable); }
    /**
     * Params, custom events and JS events are dropped.
     */
    @Override public void handleJsInterfaceParams(String params) { }
    @Override public void handleLogCustomEvent(String key, String value) { }
    @Override public void handleLogCustomStatEvent(String key, String value) { }
    @Override public void reportJsEvent(String key, String value) { }
    /**
     * Asks for the Hermes executor.
     */
    @Override public JsExecutorType getJsExecutorType() { return JsExecutorType.HERMES; }
    @Override public List<AssetBundleInfo> getAssetBundles() { return new ArrayList<>(); }
    /**
     * No logger is supplied.
     */
    @Override public KrnLogger getLogger() { return null; }
    @Override public List<ReactPackage> getReactPackages() { return new ArrayList<>(); }
    @Override public boolean isDebugMode() { return true; }
    @Override public boolean isHotUpdateEnabled() { return false; }

    @Override
    public String getHost() {
        return baseUrl.replaceFirst("^http://", "").replaceFirst("/$", "");
    }
}
