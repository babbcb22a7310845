/*
 * Gathers what KrnManager.initialize reads from the host: the host itself, a KrnInitCommonParams
 * wrapping its AppInfo, one BundleDownloader and a preload list kept for the life of this object.
 * Logging is routed by level: info goes to the host's custom-event handler, warnings and errors go
 * to its KrnLogger, and exceptions go to handleException.
 */
package com.kuaishou.krn.init;

import com.facebook.react.ReactPackage;
import com.kuaishou.krn.bundle.preload.PreloadBundle;
import com.kuaishou.krn.config.KrnHost;
import com.kuaishou.krn.download.BundleDownloader;
import com.kuaishou.krn.gradle.AssetBundleInfo;
import com.kuaishou.krn.jsexecutor.JsExecutorType;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

/**
 * KrnManager.initialize's parameters, taken from the host app's KrnHost.
 */
public class KrnInitParams {
    private static final int MAX_RETRIES = 2;

    private final KrnHost host;
    private final KrnInitCommonParams commonParams;
    /**
     * One downloader per params object, and getDownloader returns this same one each time.
     */
    private final BundleDownloader downloader = new BundleDownloader();
    /**
     * Starts empty and is handed out as is, so callers fill it by adding to the returned list.
     */
    private final List<PreloadBundle> preloadBundles = new ArrayList<>();

    public KrnInitParams(KrnHost host) {
        this.host = host;
        this.commonParams = new KrnInitCommonParams(host.getAppInfo());
    }

    public KrnInitCommonParams getCommonParams() {
        return commonParams;
    }

    public KrnHost getConfig() {
        return host;
    }

    public List<ReactPackage> getReactPackages() {
        return host.getReactPackages();
    }

    public List<AssetBundleInfo> getAssetBundles() {
        List<AssetBundleInfo> bundles = host.getAssetBundles();
        // A null from the host becomes a fresh empty list, so callers need no null check, but
        // anything added to that empty list is not kept.
        return bundles == null ? new ArrayList<>() : bundles;
    }

    public List<PreloadBundle> getPreloadBundles() {
        return preloadBundles;
    }

    public boolean isBundlePreloadEnabled() {
        return true;
    }

    public int getMaxRetries() {
        return MAX_RETRIES;
    }

    public BundleDownloader getDownloader() {
        return downloader;
    }

    public Retrofit getRetrofit() {
        return host.getRetrofit();
    }

    public JsExecutorType getJsExecutorType() {
        return host.getJsExecutorType();
    }

    public void logInfo(String key, String value) {
        host.handleLogCustomEvent(key, value);
    }

    public void logWarn(String key, String value) {
        // Only the key and value are passed, with no throwable; logError below works the same way.
        host.getLogger().warn(key, value, null);
    }

    public void logError(String key, String value) {
        host.getLogger().error(key, value, null);
    }

    public void logException(Throwable e) {
        host.handleException(e);
    }
}
