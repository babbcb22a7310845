/*
 * Fetches bundle metadata from the startup service. getBundleList reads the locally known bundles
 * on the io scheduler, converts each one to a BundleConfig, and posts the whole list as JSON
 * together with the RN version. findBundle runs that full request and picks one bundle by id.
 * baseUrl and host choose the endpoint from KrnManager's config and, outside release mode, from
 * dev settings.
 */
package com.kuaishou.krn.network.repository;

import android.text.TextUtils;

import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.bundle.query.BundleLoader;
import com.kuaishou.krn.model.BundleMeta;
import com.kuaishou.krn.network.ApiService;
import com.kuaishou.krn.network.NetworkClient;
import com.kuaishou.krn.response.BundleConfig;
import com.kuaishou.krn.response.BundlesResponse;
import com.kuaishou.krn.prefs.DevSettings;
import com.kuaishou.krn.utils.VersionUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BundleRepositoryImpl implements BundleRepository {

    @Override
    public Single<BundlesResponse> getBundleList() {
        // An empty local list still becomes an empty JSON array and is posted, so the server is
        // asked even when no local bundle is found.
        return BundleLoader.getInstance()
                .queryAll(true)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .flatMap(Observable::fromIterable)
                .map(BundleConfig.Companion::fromBundleMeta)
                .toList()
                .flatMap((Function<List, SingleSource<? extends BundlesResponse>>) this::queryRemoteBundles);
    }

    private Observable<BundlesResponse> requestStartup(Map<String, Object> data) {
        String url = baseUrl() + "/rest/zt/appsupport/rn/startup";
        ApiService apiService = NetworkClient.getInstance().getApiService();
        return apiService.fetchBundleList(url, data);
    }

    private String baseUrl() {
        // Release mode always uses HTTPS and the configured host, unless the host comes with its
        // scheme. Dev settings can switch to HTTP or the test host only outside release mode.
        if (host().contains("://")) {
            return host();
        }
        if (KrnManager.get().isReleaseMode()) {
            return "https://" + host();
        }
        return (DevSettings.getInstance().isForceHttp() ? "http://" : "https://")
                + (DevSettings.getInstance().isTestApiService() ? "test.example" : host());
    }

    private SingleSource queryRemoteBundles(List bundles) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("rnVersion", VersionUtils.getRnVersion());
        params.put("bundles", KrnManager.get().getGson().toJson(bundles));
        // The response passes only if it carries a non-empty bundle list. Otherwise first falls
        // back to an empty BundlesResponse, so callers get an empty list instead of an error;
        // network errors still propagate.
        return requestStartup(params)
                .filter(BundleRepositoryImpl::hasBundles)
                .first(new BundlesResponse(new ArrayList<>()));
    }

    private static boolean hasBundles(BundlesResponse r) throws Exception {
        return r.getBundles() != null && r.getBundles().size() > 0;
    }

    @Override
    public Single<BundleMeta> findBundle(String bundleId) {
        // Each call repeats the whole network request. The list is never null here, so an unknown
        // id ends in NoSuchElementException from firstOrError. TextUtils.equals also matches a
        // null id against a bundle whose id is null.
        return getBundleList()
                .flattenAsObservable(BundleRepositoryImpl::bundlesOf)
                .filter(meta -> matchesName(bundleId, meta))
                .firstOrError();
    }

    private static Iterable<BundleMeta> bundlesOf(BundlesResponse response) throws Exception {
        return response.getBundles();
    }

    private static boolean matchesName(String bundleId, BundleMeta meta) throws Exception {
        return TextUtils.equals(meta.bundleId, bundleId);
    }

    private String host() {
        return KrnManager.get().getInitParams().getConfig().getHost();
    }
}
