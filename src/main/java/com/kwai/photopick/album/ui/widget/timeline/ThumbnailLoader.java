package com.kwai.photopick.album.ui.widget.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.LruCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Loads the frames that thumbnail sources ask for: each source shares one memory cache, and when
 * it reports missing frames their requests are decoded off the main thread (from the disk cache
 * when it is open and holds them, else from the video) and handed back to it on the main thread.
 */
public class ThumbnailLoader {
    private final Context context;
    private final LruCache<Integer, Bitmap> memoryCache;
    private final CompositeDisposable loads = new CompositeDisposable();
    private File diskCacheDir;

    public ThumbnailLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // One sixteenth of the heap, counted in bytes.
        memoryCache = new LruCache<Integer, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 16)) {
            @Override
            protected int sizeOf(Integer key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    /** Decoded frames are also kept as files in "thumbnails" under the app's cache folder. */
    public void openDiskCache() {
        File dir = new File(context.getCacheDir(), "thumbnails");
        if (dir.isDirectory() || dir.mkdirs()) {
            diskCacheDir = dir;
        }
    }

    /** The source shares the memory cache; its missing frames are loaded whenever it reports them. */
    public void addSource(final TimelineTypes.ThumbnailSource source) {
        source.setCache(memoryCache);
        source.setListener(() -> load(source));
    }

    private void load(final TimelineTypes.ThumbnailSource source) {
        loads.add(source.loadThumbnails()
                .subscribeOn(Schedulers.io())
                .filter(this::decode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(source::notifyThumbnail, Throwable::printStackTrace));
    }

    /** Fills the frame's bitmap; false when the video gives no frame at its time. */
    private boolean decode(ThumbnailFrame frame) {
        File cached = diskCacheDir == null ? null
                : new File(diskCacheDir, ThumbnailHolder.hashKey(frame.getPath(), frame.getTimestampMs()) + ".jpg");
        if (cached != null && cached.exists()) {
            frame.setBitmap(BitmapFactory.decodeFile(cached.getPath()));
            if (frame.getFrame() != null) {
                return true;
            }
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(frame.getPath());
            Bitmap bitmap = retriever.getFrameAtTime(frame.getTimestampMs() * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (bitmap == null) {
                return false;
            }
            if (frame.getWidth() > 0 && frame.getHeight() > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, frame.getWidth(), frame.getHeight(), true);
            }
            frame.setBitmap(bitmap);
            if (cached != null) {
                try (OutputStream out = new FileOutputStream(cached)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Drops the loads under way; the sources ask again when they next miss frames. */
    public void cancelAll() {
        loads.clear();
    }

    /** Stops every load and empties the memory cache. */
    public void release() {
        loads.dispose();
        memoryCache.evictAll();
    }
}
