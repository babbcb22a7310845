/*
 * Checks bundles against a remote query and, when an update is needed, downloads, unpacks,
 * MD5-checks and installs them under a per-bundle directory, then records the resulting BundleMeta
 * in BundleCache. Both entry points, preload for the whole list and loadBundleInfo for one id,
 * push BundleMeta items through downloadTransformer. That transformer pairs each item with the
 * remote answer and either keeps the current meta or runs the download chain. Listener callbacks
 * fire in the order query, download, unzip. A download or unzip failure falls back to the current
 * meta rather than failing the stream.
 */
package com.kuaishou.krn.bundle.download;

import android.text.TextUtils;

import com.kuaishou.krn.bundle.BundleBase;
import com.kuaishou.krn.bundle.BundleDirs;
import com.kuaishou.krn.bundle.BundleParser;
import com.kuaishou.krn.bundle.cache.BundleCache;
import com.kuaishou.krn.debug.KrnDebugLog;
import com.kuaishou.krn.exception.KrnException;
import com.kuaishou.krn.log.KrnLog;
import com.kuaishou.krn.model.BundleMeta;
import com.kuaishou.krn.download.DownloadManager;
import com.kuaishou.krn.network.repository.BundleRepository;
import com.kuaishou.krn.network.repository.BundleRepositoryImpl;
import com.kuaishou.krn.network.repository.BundleUpdate;
import com.kuaishou.krn.response.BundlesResponse;
import com.kuaishou.krn.utils.BracketFormatter;
import com.kuaishou.krn.utils.Md5Utils;
import com.velbeno.utility.io.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class BundleLoader extends BundleBase {
  public static BundleLoader getInstance() {
    return InstanceHolder.instance;
  }

  /**
   * Holder idiom: the single instance is created by JVM class initialization on the first
   * getInstance call, not when BundleLoader is loaded.
   */
  private static final class InstanceHolder {
    private static final BundleLoader instance = new BundleLoader();
  }

  private BundleRepository dataSource = new BundleRepositoryImpl();

  /**
   * Holds the running preload subscription so that a second preload call can detect one already in
   * flight.
   */
  private Disposable preloadDisposable;

  private BundleLoader() {
  }

  /**
   * 预加载所有Bundle，其实就是调用的查询并下载接口
   */
  public void preload() {

    // While an earlier preload has not completed or been disposed, a repeated call only logs and
    // returns, so the list query and downloads never run twice at once.
    if (preloadDisposable != null && !preloadDisposable.isDisposed()) {
      KrnLog.info("preload is in flight");
      return;
    }

    KrnLog.info("开始调用预加载接口...");

    // A fresh reporter per preload run, shared by the query callbacks and every download in that
    // run.
    BundleReporter reporter = new BundleReporter();

    // Query the list, split it into one BundleMeta per bundle, update each with autoInstall true,
    // then gather the results and log them on the main thread. A query error skips every download
    // and reaches logPreloadFailure.
    preloadDisposable = dataSource.getBundleList()
        .doOnSubscribe(disposable -> onPreloadStarted(reporter, disposable))
        .doOnSuccess(bundlesResponse -> onPreloadResult(reporter, bundlesResponse))
        .doOnError(e -> onPreloadError(reporter, e))
        .flattenAsObservable(BundlesResponse::getBundles)
        .compose(downloadTransformer(reporter, true))
        .toList()
            .observeOn(AndroidSchedulers.mainThread())
        .subscribe(BundleLoader::logPreloadComplete, BundleLoader::logPreloadFailure);
  }


  private static void onPreloadStarted(BundleReporter reporter, Disposable disposable) throws Exception {
    reporter.onQueryStart();
  }

  private static void onPreloadResult(BundleReporter reporter, BundlesResponse bundlesResponse)
      throws Exception {
    reporter.onQuerySuccess();
    KrnLog.info("预加载接口返回的数据：" + bundlesResponse.getBundles());
  }

  private static void onPreloadError(BundleReporter reporter, Throwable e) throws Exception {
    reporter.onQueryError(e);
  }

  private static void logPreloadComplete(List<BundleMeta> bundleMetas) throws Exception {
    KrnLog.info("预加载接口调用完成，当前最新的Bundle列表信息：" + bundleMetas);
  }

  private static void logPreloadFailure(Throwable e) throws Exception {
    KrnLog.error("Oops!预加载Bundle报错了", e);
  }

  /**
   * 加载Bundle, 包含了检查远程的接口，然后进行下载的相关操作
   */
  public Single<BundleMeta> loadBundleInfo(String bundleId, BundleListener listener) {

    // The Single is cold: nothing is queried until the caller subscribes. Only the first item from
    // the transformer is taken, and autoInstall is false here, unlike preload.
    return dataSource.findBundle(bundleId)
        .doOnSubscribe(disposable -> notifyLoadStarted(listener, disposable))
        .doOnSuccess(bundleMeta -> notifyLoadSuccess(listener, bundleMeta))
        .doOnError(t -> notifyLoadError(listener, t))
        .toObservable()
        .compose(downloadTransformer(listener, false))
        .firstOrError()
        .observeOn(AndroidSchedulers.mainThread());

  }

  /**
   * listener may be null in every notify helper; each one then does nothing.
   */
  private static void notifyLoadStarted(BundleListener listener, Disposable disposable) throws Exception {
    if (listener != null) {
      listener.onQueryStart();
    }
  }

  private static void notifyLoadSuccess(BundleListener listener, BundleMeta bundleMeta) throws Exception {
    if (listener != null) {
      listener.onQuerySuccess();
    }
  }
  private static void notifyLoadError(BundleListener listener, Throwable t) throws Exception {
    if (listener != null) {
      listener.onQueryError(t);
    }
  }

  /**
   * Archive path inside downloadDir, named after the bundle file name with a .zip suffix.
   */
  private File getBundleArchiveFile(BundleMeta latest) {
    return new File(BundleDirs.downloadDir, BundleParser.toBundleFileName(latest) + ".zip");
  }

  public ObservableTransformer<BundleMeta, BundleMeta> downloadTransformer(BundleListener listener, boolean autoInstall) {
      // Two steps: pair the incoming meta with the remote answer, then decide per pair whether to
      // download. flatMap lets several bundles run at the same time.
      return upstream -> upstream.flatMap(BundleLoader::compareWithRemote).flatMap(it -> handleCompareResult(listener, autoInstall, it));
  }

  private static ObservableSource<BundleUpdate> compareWithRemote(BundleMeta current) throws Exception {
      // The query class shares this class's simple name, hence the fully qualified call. A failed
      // query is turned into an update whose latest is null and whose current is the input, so the
      // stream goes on to the comparison instead of erroring.
      return com.kuaishou.krn.bundle.query.BundleLoader
              .getInstance()
              .query(current.bundleId)
          .map(remote -> compareBundles(current, remote))
          .onErrorReturnItem(new BundleUpdate(null, current))
          .toObservable();
  }

  private static BundleUpdate compareBundles(BundleMeta current, BundleMeta latest) throws Exception {
    return new BundleUpdate(latest, current);
  }

  /**
   * Returns a raw ObservableSource that emits one BundleMeta: the installed latest on a good
   * download, otherwise current.
   */
  private ObservableSource handleCompareResult(BundleListener listener, boolean autoInstall, BundleUpdate it)
          throws Exception {
      BundleMeta current = it.getCurrent();
    BundleMeta latest = it.getLatest();
    if (it.isNeedUpdate()) {

      KrnDebugLog.log("新老版本比较结果为：需要更新Bundle：" + latest);
      File downloadFile = getBundleArchiveFile(latest);
      if (listener != null) {
        listener.onDownloadStart(latest);
      }

      // doOnError sits before map, so only download failures trigger onDownloadError. Unzip
      // failures are reported through the unzip callbacks. onErrorReturn then replaces either kind
      // of failure with current.
      return DownloadManager
          .getInstance()
          .download(latest, downloadFile, autoInstall)
          .doOnSuccess(file -> notifyDownloadSuccess(listener, latest, file))
          .doOnError(t -> notifyDownloadError(listener, latest, t))
          .map(file -> saveDownloadedBundle(latest, listener, file))
          .toObservable()
          .onErrorReturn(t -> returnModelOnError(current, t));
    } else {
      KrnDebugLog.log(
          "「" + current.bundleId + "」经过比较后：不需要更新Bundle，直接加载老的Bundle");
      // Even with no update, current is cached so that later lookups find it.
      BundleCache.getInstance().put(current.bundleId, current);
      return Observable.just(current);
    }
  }

  private static void notifyDownloadSuccess(BundleListener listener,
      BundleMeta latest, File file) throws Exception {
    if (listener != null) {
      listener.onDownloadSuccess(latest);
    }
  }
  private static void notifyDownloadError(BundleListener listener,
      BundleMeta latest, Throwable t) throws Exception {
    if (listener != null) {
      listener.onDownloadError(latest, t);
    }
  }

  /**
   * Here the parameter named current receives latest from the download chain. Its bundleFile is
   * set to the installed file before it goes into the cache.
   */
  private BundleMeta saveDownloadedBundle(BundleMeta current, BundleListener listener, File file)
      throws Exception {

    File bundleFile = unzipWithCallbacks(file, current, listener);

    current.bundleFile = bundleFile;

    BundleCache.getInstance().put(current.bundleId, current);

    return current;
  }

  /**
   * The exception is rethrown after onUnzipError, so the stream still fails and onErrorReturn
   * upstream can fall back.
   */
  private File unzipWithCallbacks(File downloadedFile, BundleMeta current,
      BundleListener listener)
      throws Exception {
    if (listener != null) {
      listener.onUnzipStart(current);
    }

    try {
      File targetFile = unzipAndVerifyBundle(downloadedFile, current);

      if (listener != null) {
        listener.onUnzipSuccess(current);
      }

      return targetFile;
    } catch (Exception e) {

      if (listener != null) {
        listener.onUnzipError(current, e);
      }

      throw e;
    }
  }

  /**
   * 下载完Bundle之后，对下载的文件进行解压和md5校验
   *
   * @param downloadedFile 下载的文件
   * @param bundleMeta Bundle的Meta信息
   *
   * @return 解压完成后的文件
   * @throws IOException exception
   */
  public File unzipAndVerifyBundle(File downloadedFile, BundleMeta bundleMeta)
      throws IOException {

    KrnLog.info("开始解压下载的Bundle文件，文件地址为：" + downloadedFile.getAbsolutePath());

    String bundleFmtName = BundleParser.toBundleFileName(bundleMeta);

    // A random UUID suffix keeps each extraction in its own temporary directory, even for the same
    // bundle.
    File tempBundlePath = new File(BundleDirs.tmpDir,
        bundleFmtName + "_" + UUID.randomUUID().toString());

    // unzip and verify file
    {
      KrnLog.info("开始解压文件到临时目录..." + tempBundlePath.getAbsolutePath());

      ZipExtractor.extract(downloadedFile, tempBundlePath);

      KrnLog.info("解压文件到临时目录完成");

      boolean passedMd5Test = false;
      {
        // Only .tex entries at the top level of the extracted directory are considered. Of these,
        // only the first one listFiles returns is checked and then renamed to bundleFmtName.
        File[] files = tempBundlePath.listFiles(BundleLoader::isTexFile);

        if (files != null && files.length > 0) {

          File file = files[0];
          passedMd5Test = verifyMd5(file, bundleMeta.md5);
          if (passedMd5Test) {
            KrnLog.info("MD5校验通过，将" + BracketFormatter.wrap(file.getName()) + "重命名成"
                + BracketFormatter.wrap(bundleFmtName));

            // 重命名tex文件
            FileUtils.rename(file, new File(tempBundlePath, bundleFmtName));
          }
        }

      }

      // With no .tex file or an MD5 mismatch, the temporary directory is removed before throwing,
      // so it does not build up in tmpDir.
      if (!passedMd5Test) {
        FileUtils.delete(tempBundlePath);
        throw new KrnException("Oops!md5文件校验不通过");
      }
    }

    // 将当前下载的Bundle，拷贝到指定的目录
    File targetDir = new File(BundleDirs.rootDir, bundleMeta.bundleId);

    // bundleId becomes a path component, so the resolved directory must lie strictly inside
    // rootDir. For example, a bundleId of "../x" or an empty one resolves outside or to rootDir
    // itself and is rejected.
    if (!isInsideDir(new File(BundleDirs.rootDir, "."), targetDir)) {
      FileUtils.delete(tempBundlePath);
      throw new IOException("Invalid bundle id: " + bundleMeta.bundleId);
    }

    {
      // The old bundle directory is removed first so no stale files from a previous version
      // survive next to the copied ones.
      FileUtils.delete(targetDir);
      KrnLog.info("删除现有的bundle目录:" + BracketFormatter.wrap(targetDir.getAbsolutePath()) + "成功");
      FileUtils.mkdirs(targetDir);
      KrnLog.info("新建bundle目录:" + BracketFormatter.wrap(targetDir.getAbsolutePath()) + "成功");
      FileUtils.copyDirectory(tempBundlePath, targetDir);
      KrnLog.info("拷贝目录" + BracketFormatter.wrap(tempBundlePath.getAbsolutePath()) + "到目录"
          + BracketFormatter.wrap(targetDir.getAbsolutePath()) + "成功");
    }

    // Path of the renamed bundle file inside the installed directory; it becomes the meta's
    // bundleFile.
    File targetFile = new File(targetDir, bundleFmtName);

    // The archive and the temporary directory are removed only after the copy succeeds.
    FileUtils.delete(downloadedFile);
    KrnLog.info(
        "删除下载的文件成功，删除的文件为：" + BracketFormatter.wrap(downloadedFile.getAbsolutePath()));
    FileUtils.delete(tempBundlePath);
    KrnLog.info("删除临时目录成功，删除的文件为：" + BracketFormatter.wrap(tempBundlePath.getAbsolutePath()));
    KrnLog.info("整个解压、MD5校验、拷贝成功结束============================================");
    return targetFile;
  }



  /**
   * Compares canonical paths, so "..", "." and symlinks are resolved first. The trailing separator
   * stops a sibling such as root2 from matching root.
   */
  private static boolean isInsideDir(File dir, File file) throws IOException {
    String base = dir.getCanonicalPath();
    String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    return file.getCanonicalPath().startsWith(prefix);
  }

  private static boolean isTexFile(File dir, String name) {
    return !TextUtils.isEmpty(name) && name.endsWith(".tex");
  }



  /**
   * Both hashes are lower-cased before comparing, so the check ignores hex letter case, e.g.
   * "AB12" matches "ab12".
   */
  private boolean verifyMd5(File file, String serverMd5) {
    String fileMd5 = Md5Utils.getFileMd5(file);

    if (!TextUtils.isEmpty(fileMd5)) {
      fileMd5 = fileMd5.toLowerCase();
    }

    if (!TextUtils.isEmpty(serverMd5)) {
      serverMd5 = serverMd5.toLowerCase();
    }

    boolean isEqual = TextUtils.equals(fileMd5, serverMd5);
    KrnDebugLog.log("下载的文件的Md5:「" + fileMd5 + "」接口下发的md5:「" + serverMd5 + "」，MD5校验" + (isEqual
        ? BracketFormatter.wrap("通过") : BracketFormatter.wrap("未通过")));
    return isEqual;
  }

  /**
   * Used as the fallback value whatever the error, so the caller keeps the bundle it already had.
   */
  private static BundleMeta returnModelOnError(BundleMeta current, Throwable t) throws Exception {
    return current;
  }

}
