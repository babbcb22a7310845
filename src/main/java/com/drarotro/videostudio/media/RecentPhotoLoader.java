/*
 * Reads the external image store row by row into PhotoBeans and keeps those that pass a size,
 * aspect and extension check. Unlike LocalPhotoLoader, it returns a fresh list per call and copies
 * no files.
 */
package com.drarotro.videostudio.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.drarotro.videostudio.bean.PhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 从媒体库读取宽高均不小于 360、长宽比小于 2 的 JPG/PNG 图片
 */
public class RecentPhotoLoader implements MediaSource {
    private Context context;

    public RecentPhotoLoader(Context context) {
        this.context = context;
    }

    /**
     * Returns an empty list when context is null. The cursor is read once from start to end and
     * closed when the loop ends, whether it finishes or throws.
     */
    @Override
    public List<?> load() {
        List<PhotoBean> result = new ArrayList<>();
        if (context == null) {
            return result;
        }
        ContentResolver resolver = context.getContentResolver();
        // A null projection requests every column; a null cursor yields the empty list.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                String mime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                double longitude = cursor.getDouble(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.LONGITUDE));
                double latitude = cursor.getDouble(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.LATITUDE));
                long dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT));
                // A bean is built for every row before the checks decide whether to keep it.
                PhotoBean photoBean = new PhotoBean(id, title, displayName, mime, path, size, dateTaken, longitude, latitude, width, height, 1);
                boolean isFit = false;
                // Both ratios must be strictly below 2: 1080x1920 gives 1.78 and is kept, 400x800
                // gives exactly 2.0 and is dropped, and 300x500 fails the 360 minimum before any
                // ratio is computed.
                if (width >= 360 && height >= 360) {
                    isFit = ((width*1.0f)/(height*1.0f)) < 2.0f && ((height*1.0f)/(width*1.0f)) < 2.0f;
                }
                // Extensions are compared lowercased, so .JPG and .PNG pass, while .jpeg and other
                // formats do not.
                boolean isValid = isFit && (path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".png"));
                if (isValid) {
                    result.add(photoBean);
                }
            }
            } finally {
                cursor.close();
            }
        }
        return result;
    }

}
