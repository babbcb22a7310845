package com.kwai.photopick.album.ui.widget.timeline;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.Objects;

import io.reactivex.Flowable;

/**
 * The types the timeline's thumbnail strips share: frames, their sources and caches, track data,
 * the views that show a track, and the time/pixel conversion of the axis.
 */
public final class TimelineTypes {
    private TimelineTypes() {
    }

    /** A bitmap shown for one time of a track (ms). */
    public interface FrameSource {
        Bitmap getFrame();

        long getTimestamp();
    }

    /** A frame held by a cache. */
    public interface Frame extends FrameSource {
    }

    /** Told when a track's first frame is on screen. */
    public interface FirstFrameListener {
        void onLoadFirstFrame(Bitmap frame, boolean isFirst, boolean fromCache);
    }

    /** Converts between time on the axis (ms) and distance (px). */
    public interface TimePosConverter {
        double positionToMs(int position);

        double msToPosition(double ms);
    }

    /** Identifies one decoded thumbnail: the file, its version (length, last modified) and the time. */
    public static class CacheKey {
        public String path;
        public long width;
        public long height;
        public long timestampMs;

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof CacheKey)) {
                return false;
            }
            CacheKey other = (CacheKey) o;
            return Objects.equals(path, other.path) && width == other.width && height == other.height
                    && timestampMs == other.timestampMs;
        }

        @Override
        public int hashCode() {
            return Objects.hash(path, width, height, timestampMs);
        }
    }

    /** Where a track's thumbnails come from: it asks for the frames it lacks and is handed them back. */
    public interface ThumbnailSource {
        void setCache(LruCache<Integer, Bitmap> cache);

        void setListener(ThumbnailSourceListener listener);

        Flowable<ThumbnailFrame> loadThumbnails();

        void notifyThumbnail(ThumbnailFrame frame);

        /** Told when the visible range needs frames that are not loaded yet. */
        interface ThumbnailSourceListener {
            void onChanged();
        }
    }

    /** One track as a thumbnail view draws it: the file, the speed, the clip's start and end (ms). */
    public static class TrackData {
        private final String path;
        private float speed;
        private final double startMs;
        private final double endMs;
        private final boolean selected;

        public TrackData(String path, float speed, double startMs, double endMs, boolean selected) {
            this.path = path;
            this.speed = speed;
            this.startMs = startMs;
            this.endMs = endMs;
            this.selected = selected;
        }

        public String getPath() {
            return path;
        }

        public float getSpeed() {
            return speed;
        }

        public void setSpeed(float speed) {
            this.speed = speed;
        }

        public double getStartMs() {
            return startMs;
        }

        public double getEndMs() {
            return endMs;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    /** A view (or presenter) that shows one track's thumbnails. */
    public interface ThumbnailView {
        void setData(TrackData data);

        void setFirstFrameListener(FirstFrameListener listener);

        void setTimePosConverter(TimePosConverter converter);

        void setScale(float scale);

        ThumbnailHolder getThumbnailHolder();
    }

    /**
     * A thumbnail view bound to a holder; the holder tells it when the range needs frames it
     * lacks, which by default needs nothing more than the redraw its frame callback already makes.
     */
    public interface TrackView extends ThumbnailView, ThumbnailSource.ThumbnailSourceListener {
        @Override
        default void onChanged() {
        }
    }
}
