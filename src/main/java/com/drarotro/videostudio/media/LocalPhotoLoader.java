/*
 * Builds the list of MP4 videos in the device media store that still exist on disk, run 1 to 600
 * seconds inclusive and lie outside FilePaths.effectDir. Each load clears and refills one static
 * list shared by every instance and returns that same list object, so lists returned earlier
 * change with it. Files whose extension is exactly .MP4 are first copied to a lowercase .mp4 name,
 * handed to MediaScannerHelper, and listed under the copy's path.
 */
package com.drarotro.videostudio.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.drarotro.application.VniApplication;
import com.drarotro.utils.FileUtils;
import com.drarotro.utils.MediaScannerHelper;
import com.drarotro.videostudio.bean.PhotoBean;
import com.drarotro.videostudio.paths.FilePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从媒体库读取时长 1 秒到 10 分钟的 MP4 视频
 */
public class LocalPhotoLoader implements MediaSource {
    /**
     * Shared by all instances; a null context still clears it before returning it empty.
     */
    static List<PhotoBean> items = new ArrayList<>();
    private Context context;

    public LocalPhotoLoader(Context context) {
        this.context = context;
    }

    @Override
    public List<?> load() {
        items.clear();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ALPHA_8;
        if (context == null) {
            return items;
        }
        //获取内容解析者对象
        ContentResolver resolver = context.getContentResolver();
        //获取内容提供者
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // The case-insensitive check also admits .Mp4 or .mP4; those are listed without
                // copying, since only the exact .MP4 suffix triggers the copy.
                if (path.toLowerCase().endsWith(".mp4") && new File(path).exists()) {
                    if (path.endsWith(".MP4")) {//大写扩展名复制为小写 .mp4 文件并扫描入库
                        // replace acts on every .MP4 in the path: /DCIM/clip.MP4 becomes
                        // /DCIM/clipvni.mp4.
                        String temp = path.replace(".MP4", "vni") + ".mp4";
                        try {
                            // The copy is made before the effect-directory and duration checks
                            // below, so rows those checks drop are still copied.
                            com.kwai.common.io.FileUtils.copyFile(new File(path), new File(temp));
                            MediaScannerHelper.getInstance().scan(VniApplication.instance, new MediaScannerHelper.ScanItem(temp, null));
                            // Once copied, the bean points at the copy, not at the row's own file.
                            path = temp;
                        } catch (java.io.IOException e) {
                            // If the copy fails, path keeps the original file and the row is still
                            // listed.
                            e.printStackTrace();
                        }
                    }
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM));
                    String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                    String mime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                    double longitude = cursor.getDouble(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.LONGITUDE));
                    double latitude = cursor.getDouble(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.LATITUDE));
                    // Read with getInt and widened to long; MediaStore gives durations in
                    // milliseconds.
                    long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    long dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN));
                    int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
                    int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));
                    PhotoBean photoBean = new PhotoBean(id, title, album, artist, displayName, mime, path, size, duration, dateTaken, longitude, latitude, width, height, 0);
                    if (!path.startsWith(FilePaths.effectDir)) {
                        // 1000 to 600000 ms, both ends included: a 999 ms clip is dropped, and an
                        // exactly 10-minute one is kept.
                        if (duration >= 1000 && duration <= 10 * 60 * 1000) {
                            items.add(photoBean);
                        }
                    }
                }
            }
            } finally {
                // Closed in finally, so an exception from getColumnIndexOrThrow does not leave the
                // cursor open.
                cursor.close();
            }
        }
        return items;
    }

}
