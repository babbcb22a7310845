/*
 * Keeps one process-wide in-memory LRU cache of bitmaps keyed by string, with its capacity counted
 * in bytes. The constructor sizes the cache from the heap limit. put, get and clear pass straight
 * through to it, and put and clear print errors instead of throwing them.
 */
package com.drarotro.videostudio.util;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class BitmapCache {
    private static volatile BitmapCache instance = null;
    private LruCache<String, Bitmap> cache;

    public static BitmapCache getInstance() {
        if (instance == null) {
            synchronized (BitmapCache.class) {
                if (instance == null) {
                    instance = new BitmapCache();
                }
            }
        }
        return instance;
    }

    private BitmapCache() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        // Capacity is an eighth of the maximum heap in bytes, e.g. a 256 MB heap gives 32 MB; the
        // int cast holds for heaps under 16 GB.
        final int maxSize = (int) (maxMemory/8);
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Entries are weighed in bytes so they match the byte-based capacity; when the
                // total goes over it, the least recently used bitmaps are evicted.
                return bitmapSize(key, bitmap);
            }

            protected int bitmapSize(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    public void put(String key, Bitmap bitmap) {
        try {
            cache.put(key, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void clear() {
        try {
            cache.evictAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
