/*
 * Answers bundle metadata queries on an async scheduler using two sources: files found by
 * BundleFinder and internal bundles from InternalBundleManager. A single query picks the candidate
 * with the higher version code and emits it only if the meta is valid. queryAll parses every
 * bundle file from both directories and sorts them by id, newest version first. Optionally it then
 * keeps only the first meta per id.
 */
package com.kuaishou.krn.bundle.query;

import com.kuaishou.krn.bundle.BundleBase;
import com.kuaishou.krn.bundle.BundleParser;
import com.kuaishou.krn.bundle.internal.InternalBundleManager;
import com.kuaishou.krn.log.KrnLog;
import com.kuaishou.krn.model.BundleMeta;
import com.kuaishou.krn.model.BundleMetaKt;
import com.kwai.async.KwaiSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

public class BundleLoader extends BundleBase {
    public static BundleLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final BundleLoader INSTANCE = new BundleLoader();
    }

    public void clearInternal() {
        InternalBundleManager.getInstance().initialize();
    }

    private BundleLoader() {}

    /**
     * 查询本地单个bundle信息
     */
    public Single<BundleMeta> query(final String bundleId) {
        // A null result, or one that fails isValid, makes the Single end in an error instead of
        // emitting a value.
        return Single.fromCallable(new Callable<BundleMeta>() {
            @Override
            public BundleMeta call() throws Exception {
                return queryLocal(bundleId);
            }
        }).subscribeOn(KwaiSchedulers.ASYNC).filter(BundleMetaKt::isValid).toSingle();
    }

    /**
     * 本地：查询单个业务Bundle
     */
    private BundleMeta queryLocal(String bundleId) throws Exception {
        // 下载的bundle
        BundleMeta downloaded = BundleFinder.findDownloaded(bundleId);

        // 内置的bundle
        BundleMeta internal = null;
        try {
            // blockingGet waits on the calling async thread. A failure here is only logged so the
            // downloaded result can still be returned, whereas an exception from findDownloaded
            // fails the query.
            internal = InternalBundleManager.getInstance().loadBundle(bundleId).blockingGet();
        } catch (Exception e) {
            KrnLog.error("获取内置Bundle异常，bundleId:" + bundleId);
        }

        KrnLog.debug("query local bundle #" + bundleId + ", downloaded: " + downloaded + ", internal: " + internal);

        // 比较哪个版本更优
        return pickNewer(downloaded, internal);
    }

    private BundleMeta pickNewer(BundleMeta b1, BundleMeta b2) {
        if (b1 == null) {
            return b2;
        }
        if (b2 == null) {
            return b1;
        }
        // Ties go to b2, the internal bundle: when both have version code 5, the internal meta is
        // returned.
        if (b1.versionCode > b2.versionCode) {
            return b1;
        } else {
            return b2;
        }
    }

    /**
     * 查询下载目录和内置目录的所有bundle信息
     */
    public Single<List<BundleMeta>> queryAll(final boolean isDistinct) {
        // 下载的bundle
        Single<List<File>> downlaodBundleObservable = Single.fromCallable(new Callable<List<File>>() {
            @Override
            public List<File> call() throws Exception {
                return listDownloaded();
            }
        }).subscribeOn(KwaiSchedulers.ASYNC);

        // 内置的bundle
        Single<List<File>> assetsBundleObservable = Single.fromCallable(new Callable<List<File>>() {
            @Override
            public List<File> call() throws Exception {
                return listInternal();
            }
        }).subscribeOn(KwaiSchedulers.ASYNC);

        // concat subscribes to the internal listing only after the downloaded listing completes,
        // so the two scans run one after the other.
        return Single.concat(downlaodBundleObservable, assetsBundleObservable)
                .toObservable()
                .flatMap(Observable::fromIterable)
                .map(BundleParser::load)
                .sorted((b1, b2) -> compareMeta(b1, b2))
                .compose(distinctTransformer(isDistinct))
                .toList();
    }

    private static List<File> listDownloaded() throws Exception {
        return BundleFinder.listDownloaded(null);
    }

    private static List<File> listInternal() throws Exception {
        return BundleFinder.listInternal(null);
    }

    /**
     * Example: (a,3), (a,7), (b,1) sort to (a,7), (a,3), (b,1), because ids ascend and versions
     * descend within an id.
     */
    private static int compareMeta(BundleMeta b1, BundleMeta b2) {
        int idOrder = b1.bundleId.compareTo(b2.bundleId);
        if (idOrder == 0) {
            return b2.versionCode - b1.versionCode;
        } else {
            return idOrder;
        }
    }

    private static String bundleIdKey(BundleMeta t) throws Exception {
        return t.bundleId;
    }

    private static ObservableSource<BundleMeta> distinctById(Observable<BundleMeta> upstream) {
        // distinct remembers every id seen during the subscription and passes on only the first
        // meta for each.
        return upstream.distinct(meta -> bundleIdKey(meta));
    }

    // 按bundleId去重时，由于已按版本号降序排列，保留的是最高版本
    private ObservableTransformer<BundleMeta, BundleMeta> distinctTransformer(boolean isDistinct) {
        return isDistinct ? upstream -> distinctById(upstream) : upstream -> unique(upstream);
    }

    /**
     * Identity transformer, used when every version of every bundle is to be kept.
     */
    private static <T> ObservableSource<T> unique(Observable<T> upstream) {
        return upstream;
    }
}
