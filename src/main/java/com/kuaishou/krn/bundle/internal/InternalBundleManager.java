/*
 * Extracts built-in asset bundles into the internal bundle directory and returns the extracted
 * bundle's metadata. initialize runs the extraction for every bundle whose local copy is missing,
 * invalid or older, and tracks progress in a NONE/INITIALIZING/INITED state guarded by the
 * instance lock; a failure resets it to NONE so initialize can run again. loadBundle extracts one
 * bundle on demand and then looks it up on disk. Both paths share the bundle info objects held by
 * InternalBundleLoader and lock each one while extracting, so a second request for the same bundle
 * waits and re-checks against the updated local metadata.
 */
package com.kuaishou.krn.bundle.internal;

import com.kuaishou.krn.bundle.BundleBase;
import com.kuaishou.krn.bundle.BundleDirs;
import com.kuaishou.krn.bundle.query.BundleFinder;
import com.kuaishou.krn.debug.KrnDebugLog;
import com.kuaishou.krn.exception.KrnException;
import com.kuaishou.krn.exception.KrnExceptionHandler;
import com.kuaishou.krn.log.KrnLog;
import com.kuaishou.krn.model.BundleMeta;
import com.kuaishou.krn.utils.BracketFormatter;
import com.kuaishou.krn.utils.FileUtils;
import com.kwai.async.KwaiSchedulers;
import com.velbeno.utility.io.FileHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.io.File;
import java.util.Collection;

/**
 * 内置bundle管理类（包括加载assets解压、本地bundle信息的查询）
 */
public class InternalBundleManager extends BundleBase {

    /**
     * Read and written only inside synchronized(this).
     */
    private State state = State.NONE;

    public static InternalBundleManager getInstance() {
        return InstanceHolder.instance;
    }

    private InternalBundleManager() {}

    private static final class InstanceHolder {
        private static final InternalBundleManager instance = new InternalBundleManager();
    }

    /**
     * 异步初始化
     */
    public void initialize() {
        synchronized (this) {
            // The check and the switch to INITIALIZING happen in one locked block so two
            // concurrent callers cannot both start a load; the chain itself is subscribed outside
            // the lock.
            switch (state) {
                case INITIALIZING:
                    KrnLog.info("InternalBundleManager ==> init is in flying");
                    return;
                case INITED:
                    KrnLog.info("InternalBundleManager ==> init is ready");
                    return;
                default:
                    state = State.INITIALIZING;
            }
        }
        KrnLog.info("InternalBundleManager ==> initialize start");
        createLoadChain().subscribe(this::onBundlesLoaded, this::onLoadFailed);
    }

    private void onBundlesLoaded(Boolean ignore) throws Exception {
        markInitialized();
    }

    private void onLoadFailed(Throwable throwable) throws Exception {
        markInitFailed(throwable);
    }

    private Single<Boolean> createLoadChain() {
        // Reads the bundle map on the ASYNC scheduler, fans out one extraction per bundle, and
        // all(f -> true) collapses the results into one true once every extraction finishes. An
        // error from any single extraction fails the whole chain and reaches onLoadFailed. With no
        // asset bundles the stream is empty and all still emits true.
        return Observable.fromCallable(InternalBundleManager::getInternalBundles)
                .subscribeOn(KwaiSchedulers.ASYNC)
                .flatMap(Observable::fromIterable)
                .flatMap(this::unzipBundle)
                .all(f -> true)
                .doOnSuccess(this::onUnzipComplete);
    }

    private static Collection<InternalBundleInfo> getInternalBundles() throws Exception{
        return InternalBundleLoader.getInstance().getBundles().values();
    }

    private ObservableSource<Boolean> unzipBundle(InternalBundleInfo bundleInfo) throws Exception{
        return unzipBundleAsync(bundleInfo).toObservable();
    }

    private void onUnzipComplete(Boolean ignore) throws Exception {
        logBuiltInSuccess();
    }

    private void logBuiltInSuccess() {
        KrnDebugLog.log("\u91ca\u653eRN\u5185\u7f6e\u6210\u529f&&\u6807\u8bb0\u7248\u672c\u6210\u529f");
    }

    private void markInitialized() {
        synchronized (this) {
            state = State.INITED;
        }
        KrnLog.info("InternalBundleManager ==> initialize success");
    }

    private void markInitFailed(Throwable ex) {
        synchronized (this) {
            // Reset to NONE rather than a failed state, so a later initialize call starts over.
            state = State.NONE;
        }
        KrnLog.info("InternalBundleManager ==> initialize fail");
        KrnDebugLog.log("Oops!\u91ca\u653e\u5185\u7f6e\u8d44\u6e90\u5931\u8d25", ex);
        KrnExceptionHandler.INSTANCE.handleException(new KrnException("\u91ca\u653e\u5185\u7f6e\u8d44\u6e90\u5931\u8d25", ex));
    }

    private static InternalBundleInfo findInternalBundle(String bundleId) throws Exception {
        return InternalBundleLoader.getInstance().getBundles().get(bundleId);
    }

    /**
     * 内置bundle加载
     * 这里处理的是assets目录下的bundle
     */
    public Single<BundleMeta> loadBundle(final String bundleId) {
        // If bundleId has no asset entry, findInternalBundle returns null, which fromCallable
        // turns into an error, so the Single fails before any disk lookup. On success the result
        // comes from a fresh lookup in the internal directory, not from the cached localBundle.
        return Single.fromCallable(() -> findInternalBundle(bundleId))
                .subscribeOn(KwaiSchedulers.ASYNC)
                .flatMap(this::unzipBundleAsync)
                .map((Boolean ignore) -> resolveBundle(bundleId, ignore));
    }

    private static BundleMeta resolveBundle(String bundleId, Boolean ignore) throws Exception{
        return BundleFinder.findInternal(bundleId);
    }

    private Single<Boolean> unzipBundleAsync(InternalBundleInfo bundleInfo) {
        return Single.fromCallable(() -> unzipResourceIfNeeded(bundleInfo))
                .subscribeOn(KwaiSchedulers.ASYNC);
    }

    private Boolean unzipResourceIfNeeded(InternalBundleInfo bundleInfo)
            throws Exception {
        // Locks the shared info object so that initialize and loadBundle for the same bundle do
        // not extract into one directory at the same time; the second caller waits, then sees the
        // refreshed localBundle in needsUnzip.
        synchronized (bundleInfo) {
            KrnLog.info("InternalBundleManager ==> unzipResourceIfNeeded: " + bundleInfo.bundleId);
            if (!bundleInfo.needsUnzip()) {
                return true;
            }
            KrnLog.info("InternalBundleManager ==> unzip start: " + bundleInfo.bundleId);
            // The directory is replaced as a whole, deleted, recreated and then unzipped into, so
            // files from an older version do not mix with the new ones.
            File bundleDir = new File(BundleDirs.internalDir, bundleInfo.bundleId);
            // 先删除现有的bundle目录
            FileHelper.delete(bundleDir);
            KrnLog.info("\u5220\u9664\u73b0\u6709\u7684bundle\u76ee\u5f55:" + BracketFormatter.wrap(bundleDir.getAbsolutePath()) + "\u6210\u529f");
            FileHelper.mkdirs(bundleDir);
            KrnLog.info("\u65b0\u5efabundle\u76ee\u5f55:" + BracketFormatter.wrap(bundleDir.getAbsolutePath()) + "\u6210\u529f");
            FileUtils.unzip(context, bundleInfo.assetPath, bundleDir);
            KrnLog.info("InternalBundleManager ==> unzip success: " + bundleInfo.bundleId);
            KrnDebugLog.log("unzip internal resources success\uff0cand the dest pathis :" + bundleDir);
            if (bundleInfo.localBundle != null) {
                // 删掉老的bundle文件
                FileHelper.delete(bundleInfo.localBundle.bundleFile);
            }
            // Refreshes the cached metadata from disk, so later needsUnzip calls compare against
            // the newly extracted version.
            bundleInfo.localBundle = BundleFinder.findInternal(bundleInfo.bundleId);
        }
        return true;
    }

    private enum State {
        NONE,
        INITIALIZING,
        INITED
    }
}
