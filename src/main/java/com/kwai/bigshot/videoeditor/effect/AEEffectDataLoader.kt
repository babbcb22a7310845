/*
 * Loads AE effect categories through the shared base repository with caching on, and keeps the
 * effect material files on disk. Categories handed over for saving are stored through the category
 * repository provider. Then every package resource URL whose file is missing locally is queued for
 * a batch download. downloadMaterial fetches one effect's file on demand as a Single that emits
 * true once the file exists. Both paths name the local file as the material directory plus the
 * URL's last path segment, so a file already present skips the download.
 */
package com.kwai.bigshot.videoeditor.effect

import com.kwai.bigshot.data.DataApi
import com.kwai.bigshot.data.cache.CategoryRepositoryProvider
import com.kwai.bigshot.model.AEEffectCategoryData
import com.kwai.bigshot.model.AEEffectInfo
import com.kwai.bigshot.utils.PathUtil
import com.kwai.common.io.FileUtils
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.data.respository.BaseRepository
import com.kwai.modules.arch.data.respository.IDataLoader
import com.kwai.report.logging.ReportLogger
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single

class AEEffectDataLoader
   (repository: DataApi) : BaseRepository<AEEffectCategoryData>() {

   // Used as the log tag for download success messages.
   val loaderName: String = "AEEffectDataLoader"

   private val repository = repository

   @Override
   override fun getCacheKey(): String {
      return "AEEffectDataLoader"
   }

   @Override
   override fun isCacheEnabled(): Boolean {
      return true
   }

   @Override
   override fun fetchRemoteObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<AEEffectCategoryData>> {
      return repository.getAEEffectCategories()
   }

   @Override
   override fun fetchCacheObservable(callback: IDataLoader.LoadCallback?): Observable<BaseResponse<AEEffectCategoryData>> {
      // The cache fetch is also a DataApi call, to the alternate category method.
      return repository.getAEEffectCategoriesAlt()
   }

   @Override
   override fun saveToCache(
      data: AEEffectCategoryData,
      callback: IDataLoader.LoadCallback?
   ) {
      try {
         // A missing repository skips the save; exceptions are printed, not rethrown.
         CategoryRepositoryProvider.getRepository()?.saveAeEffectCategory(data)
      } catch (e: Exception) {
         e.printStackTrace()
      }
      // Runs even when the save failed, so material downloads do not depend on the cache write.
      downloadAllPackages(data)
   }

   fun downloadMaterial(info: AEEffectInfo): Single<Boolean> {
      // With no resource URL the result is false at once, without touching disk or network.
      if(info.resourceUrl == null) {
         return Single.just(false)
      }

      // Nothing is checked or started until subscription; the existence check then runs on the
      // subscribing thread.
      val result = Single.fromObservable(Observable.create<Boolean>(object :
         ObservableOnSubscribe<Boolean> {
         override fun subscribe(emitter: ObservableEmitter<Boolean>) {
            // The tag is the target local path, for example the material directory plus "pack.zip"
            // for a URL ending in "/pack.zip".
            val tag = (PathUtil.getAeEffectMaterialDir() + fileNameFor(info.resourceUrl!!))
            if(FileUtils.exists(tag)){
               emitter.onNext(true)
               emitter.onComplete()
               return
            }
            FileDownloader.getImpl().create(info.resourceUrl)
               .setTag(tag)
               .setPath(downloadPathFor(tag))
               .setListener(object
                  : FileDownloadListener() {
                  override fun warn(task: BaseDownloadTask?) {
                     // A warn callback fails the Single with an IllegalStateException naming the
                     // local path.
                     emitter.onError(IllegalStateException("download already running: $tag"))
                  }

                  override fun completed(task: BaseDownloadTask) {
                     ReportLogger.logInfo(
                        loaderName,
                        "download aeEffect success: path=${task.getPath()}"
                              + " thread=${Thread.currentThread()}"
                     )
                     emitter.onNext(true)
                     emitter.onComplete()
                  }

                  override fun pending(
                     task: BaseDownloadTask?,
                     soFarBytes: Int,
                     totalBytes: Int
                  ) {

                  }

                  override fun error(
                     task: BaseDownloadTask?,
                     e: Throwable
                  ) {
                     // The Single fails with the downloader's error; the onComplete that follows
                     // has no effect after onError.
                     emitter.onError(e)
                     emitter.onComplete()
                  }

                  override fun progress(
                     task: BaseDownloadTask?,
                     soFarBytes: Int,
                     totalBytes: Int
                  ) {
                  }

                  override fun paused(
                     task: BaseDownloadTask?,
                     soFarBytes: Int,
                     totalBytes: Int
                  ) {
                  }

               }).start()
         }
      }))
      return result
   }

   private fun downloadPathFor(path: String): String {
      return PathUtil.getAeEffectMaterialDir() + fileNameFor(path)
   }

   // Keeps the text after the last slash, so "a/b/c.zip" gives "c.zip"; a string with no slash is
   // returned whole.
   private fun fileNameFor(path: String): String {
      val index = path.lastIndexOf("/")
      if(index > -1) {
         return path.substring(index+1)
      }
      return path
   }

   private fun downloadAllPackages(data: AEEffectCategoryData) {
      /**
       * 下载本地尚不存在的素材资源
       */
      val urls = mutableListOf<String>()
      // Walks each category's packages and their resource URLs, skipping null URLs and files
      // already present.
      data.packages.forEach {
         it.packages?.forEach {
            it.resourceUrl?.run {
               if(!FileUtils.exists(PathUtil.getAeEffectMaterialDir() + fileNameFor(this))) {
                  urls.add(this)
               }
            }
         }
      }
      if(urls.isEmpty()) {
         return
      }
      // The queue listener only logs each completed file. A file that still fails stays missing
      // and is queued again on the next save.
      val queueTask = object : FileDownloadQueueSet(
         object
            : FileDownloadListener() {
         override fun warn(task: BaseDownloadTask?) {

         }

         override fun completed(task: BaseDownloadTask) {
            ReportLogger.logInfo(
               loaderName,
               "download aeEffect success: path=${task.getPath()}"
                     + " thread=${Thread.currentThread()}"
            )
         }

         override fun pending(
            task: BaseDownloadTask?,
            soFarBytes: Int,
            totalBytes: Int
         ) {

         }

         override fun error(
            task: BaseDownloadTask?,
            e: Throwable?
         ) {
         }

         override fun progress(
            task: BaseDownloadTask?,
            soFarBytes: Int,
            totalBytes: Int
         ) {
         }

         override fun paused(
            task: BaseDownloadTask?,
            soFarBytes: Int,
            totalBytes: Int
         ) {
         }
      }) {

      }
      var tasks = mutableListOf<BaseDownloadTask>()
      urls.forEach {
         // Each task is tagged with its URL, whereas downloadMaterial tags with the local path.
         val task = FileDownloader.getImpl().create(it).setTag(it).setPath(downloadPathFor(it))
         tasks.add(task)
      }
      // Progress callbacks are turned off and each task gets one automatic retry. downloadTogether
      // runs the tasks in parallel rather than one after another.
      queueTask.disableCallbackProgressTimes()
      queueTask.setAutoRetryTimes(1)
      queueTask.downloadTogether(tasks)
      queueTask.start()
   }

}
