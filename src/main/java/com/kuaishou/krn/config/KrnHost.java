package com.kuaishou.krn.config;

import com.kuaishou.krn.gradle.AssetBundleInfo;
import com.kuaishou.krn.jsexecutor.JsExecutorType;
import com.kuaishou.krn.logger.KrnLogger;

import java.util.List;

import retrofit2.Retrofit;

/**
 * What the host app gives KRN (KrnInitParams wraps it): its info, network, logging and reports,
 * the bundles shipped in its assets and its React packages.
 */
public interface KrnHost {
    AppInfo getAppInfo();

    Retrofit getRetrofit();

    void handleException(Throwable throwable);

    void handleJsInterfaceParams(String params);

    void handleLogCustomEvent(String key, String value);

    void handleLogCustomStatEvent(String key, String value);

    void reportJsEvent(String key, String value);

    JsExecutorType getJsExecutorType();

    List<AssetBundleInfo> getAssetBundles();

    KrnLogger getLogger();

    List<com.facebook.react.ReactPackage> getReactPackages();

    boolean isDebugMode();

    boolean isHotUpdateEnabled();

    /**
     * Host (and port) of the KRN startup API.
     */
    default String getHost() {
        return "api.example";
    }
}
