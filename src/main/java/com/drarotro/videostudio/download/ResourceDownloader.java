/*
 * Downloads one layout resource and its fonts as a single parallel FileDownloader queue and
 * reports progress, completion and errors to a DownloadCallback. The layout task is always queued
 * first with the tag "layoutsBean". Each font with a non-empty URL follows, tagged
 * "font;position;id". One listener serves every task in the queue. It reports layout progress
 * as-is, averages font progress over the queued fonts, and appends each finished font to a JSON
 * list kept in preferences. onCompleted fires once the count of finished tasks equals the number
 * queued.
 */
package com.drarotro.videostudio.download;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.kwai.bigshot.model.FontInfo;
import com.kwai.bigshot.model.LayoutInfo;
import com.kwai.bigshot.utils.MaterialTypeUtils;
import com.kwai.bigshot.utils.PathUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.drarotro.application.VniApplication;
import com.drarotro.utils.PrefsUtils;
import com.drarotro.videostudio.util.FontUtils;
import com.drarotro.videostudio.util.GsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ResourceDownloader {
    /**
     * Counts finished tasks for the latest download call on this instance; download resets it to 0
     * before queueing.
     */
    int completedCount = 0;
    /**
     * The index is never read here and is handed back unchanged in every callback so the caller
     * can tell which item it belongs to.
     */
    public void download(LayoutInfo layoutsBean, List<FontInfo> fonts,int index,DownloadCallback callback){
        // Latest percent per font, keyed by the position part of the tag, so a font that reports
        // again overwrites its old entry.
        Map<String, Integer> progressMap = new HashMap<>();
        completedCount=0;
        List<BaseDownloadTask> tasks = new ArrayList<>();
        FileDownloadListener queueTarget = new FileDownloadListener() {

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Progress type is 0 for the layout task and 1 for any font task.
                int type = 1;
                if(task.getTag().equals("layoutsBean")){
                    type = 0;
                }
                // Integer percent of bytes so far. For example, 512 of 2048 bytes gives 25.
                int percent = (int) (soFarBytes*1f/totalBytes*100);
                Log.e("progress"," soFarBytes:" + soFarBytes + " totalBytes:" + totalBytes + " " +percent);
                // font progress is averaged over all fonts
                if( type == 1 &&fonts != null&&fonts.size()>0){
                    // Font tags have the form font;position;id, so element 1 is the font's
                    // position in the fonts list.
                    String tag = (String) task.getTag();
                    String[] mArray = tag.split(";");
                    String id = mArray[1];
                    progressMap.put(id,percent);
                    float allProgress = 0;
                    Iterator<String> ite = progressMap.keySet().iterator();
                    while(ite.hasNext()){
                        String key=ite.next();
                        allProgress += progressMap.get(key);
                    }
                    // Divides by the number of queued font tasks, so fonts that have not reported
                    // yet count as 0. For example, three fonts at 100, 50 and 0 give 150/300*100 = 50.
                    percent = (int) (allProgress/(100f*(tasks.size()-1))*100);
                }
                // Layout progress is passed through as the task's own percent; font progress is
                // the averaged value.
                callback.onProgress(type,percent,index);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Counts every finished task, the layout included, before the font handling below.
                completedCount++;

                if(!task.getTag().equals("layoutsBean")){
                    String tag = (String) task.getTag();
                    String[] mArray = tag.split(";");
                    // Element 2 of a font tag is the font id, matched against the fonts list.
                    String newId = mArray[2];
                    for (FontInfo highFont : fonts) {
                        if (highFont.getId() == Long.parseLong(newId)) {
                            // Builds a fresh entry holding only the downloaded file path and the
                            // name read from that file. If reading fails, the exception is printed
                            // and the entry is still saved.
                            FontInfo font = new FontInfo();
                            try {
                                font.setPath(PathUtil.INSTANCE.getFontFilePath(highFont.getResourceUrl()));
                                font.setFontName(FontUtils.readFontNameFromPath(font.getPath()));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Reads the saved font list from the "fonts" preference, treats
                            // missing JSON as an empty list, and appends this font without
                            // checking for an existing entry, so the same font downloaded twice is
                            // stored twice.
                            String fontJson = (String) PrefsUtils.getValue(VniApplication.instance, "fonts", "");
                            List<FontInfo> fontInfoList = GsonUtils.fromJsonToList(fontJson,new TypeToken<List<FontInfo>>(){}.getType());
                            if(fontInfoList==null){
                                fontInfoList = new ArrayList<>();
                            }
                            fontInfoList.add(font);
                            PrefsUtils.putValue(VniApplication.instance, "fonts",GsonUtils.listToJson(fontInfoList));
                        }
                    }
                }
                // tasks is fully built before the queue starts, so this fires only after the
                // layout and every queued font have completed.
                if(completedCount==tasks.size()) {
                    callback.onCompleted(index);
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // A failed task is never counted as completed, so after an error onCompleted is
                // not reached for this call.
                callback.onError(e.getMessage());
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {


            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }
        };
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(queueTarget);
            String path = PathUtil.INSTANCE.getMaterialFilePath(layoutsBean.getResourceUrl(), MaterialTypeUtils.fromValue(layoutsBean.getType()));
            BaseDownloadTask task = FileDownloader.getImpl().create(layoutsBean.getResourceUrl())
                    .setTag("layoutsBean")
                    .setPath(path);
            tasks.add(task);

            // Fonts with an empty URL are skipped. Their tag position still refers to the full
            // fonts list, but the averaging divisor counts only queued fonts.
            if(fonts!=null&&fonts.size()>0){
                for (int i = 0;i<fonts.size();i++) {
                    FontInfo font = fonts.get(i);
                    if(!TextUtils.isEmpty(font.getResourceUrl())){
                        String path1 = PathUtil.INSTANCE.getFontFilePath(font.getResourceUrl());
                        BaseDownloadTask fontTask = FileDownloader.getImpl().create(font.getResourceUrl())
                                .setTag("font;"+i+";"+font.getId())
                                .setPath(path1);
                        tasks.add(fontTask);
                    }
                }
            }
        // Each task is retried once automatically before error is reported.
        queueSet.setAutoRetryTimes(1);
        // downloadTogether runs the tasks in parallel, and nothing starts until start is called.
        queueSet.downloadTogether(tasks);
        queueSet.start();
    }
    /**
     * progress runs from 0 to 100, and type is 0 for the layout and 1 for fonts.
     */
    public interface DownloadCallback{
        public void onProgress(int type,int progress,int index);
        public void onCompleted(int index);
        public void onError(String errorInfo);
    }
}
