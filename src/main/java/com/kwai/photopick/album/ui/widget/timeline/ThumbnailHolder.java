/*
 * Tracks which thumbnail times a track needs and serves them from a FrameProvider cache. loadRange
 * aligns the requested window to the step grid and tells the listener when any slot is uncached.
 * loadThumbnails then emits a request ThumbnailFrame for each uncached slot around that window,
 * and notifyThumbnail stores finished frames and reports back to the FrameCallback. getFrames
 * reads the same window, padded by three steps on each side, for drawing. The step length is read
 * from the StepProvider on every call, so alignment follows speed changes.
 */
package com.kwai.photopick.album.ui.widget.timeline;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ThumbnailHolder implements TimelineTypes.ThumbnailSource {
  private final int height;
  private final String videoPath;
  private FrameProvider frameCache;
  private TimelineTypes.FrameSource placeholderFrame = null;
  private final int width;
  private FrameCallback callback;
  private double startPos;
  private double endPos;
  private StepProvider stepProvider;
  private long rangeStart;
  private long rangeEnd;
  private TimelineTypes.ThumbnailSource.ThumbnailSourceListener frameListener;


  public ThumbnailHolder(String videoPath, double startPos, double endPos, int width, int height, FrameCallback callback, StepProvider stepProvider) {
    this.videoPath = videoPath;
    this.startPos = startPos;
    this.endPos = endPos;
    this.width = width;
    this.height = height;
    this.callback = callback;
    this.stepProvider = stepProvider;
    this.frameCache = new FrameProvider(videoPath, stepProvider, this);
  }

  public void setRange(double start, double end) {
    this.startPos = start;
    this.endPos = end;
  }

  public double getStartPos() {
    return this.startPos;
  }

  public double getEndPos() {
    return this.endPos;
  }

  @Override
  public void setCache(LruCache<Integer, Bitmap> lruCache) {
    this.frameCache.setCache(lruCache);
  }

  public void setCallback(FrameCallback frameCallback) {
    this.callback = frameCallback;
  }

  public void setStepProvider(StepProvider stepProvider) {
    this.stepProvider = stepProvider;
  }

  /**
   * Combines path and time with Objects.hash; equal inputs give equal keys, but different inputs
   * can collide.
   */
  public static int hashKey(String path, long time) {
    return Objects.hash(path, Long.valueOf(time));
  }

  public void loadRange(double start, double end) {
    // An empty window is ignored and leaves the previous range in place.
    if (start == end) {
      return;
    }
    this.rangeStart = alignToStep(start);
    this.rangeEnd = alignToStep(end);
    boolean missing = false;
    long stepLength = this.stepProvider.getStepLength();
    long time = this.rangeStart;
    // Walks the grid from rangeStart and stops at the first uncached slot, so the listener fires
    // at most once per call. Example: step 1000 and range 2000 to 5000 check 2000, 3000 and 4000.
    while (true) {
      if (time >= this.rangeEnd) {
        break;
      }
      missing = !this.frameCache.hasFrame(time);
      if (missing) {
        break;
      }
      time += stepLength;
    }
    if (missing && this.frameListener != null) {
      this.frameListener.onChanged();
    }
  }

  @Override
  public void setListener(TimelineTypes.ThumbnailSource.ThumbnailSourceListener thumbnailSourceListener) {
    this.frameListener = thumbnailSourceListener;
  }

  public List<TimelineTypes.FrameSource> getFrames() {
    ArrayList arrayList = new ArrayList();
    if (this.callback.isVisibleArea()) {
      long stepLength = this.stepProvider.getStepLength();
      // The window starts no earlier than the aligned track start. Example: step 1000, range 5000
      // to 9000 and startPos 0 yield slots 2000 through 11000. Uncached slots without a
      // placeholder are skipped, so the list can have gaps.
      for (long time = Math.max(this.rangeStart - (stepLength * 3), alignToStep(this.startPos)); time < this.rangeEnd + (stepLength * 3); time += stepLength) {
        TimelineTypes.FrameSource frame = this.frameCache.getFrame(time);
        if (frame != null) {
          arrayList.add(frame);
        } else if (this.placeholderFrame != null) {
          arrayList.add(new BitmapFrame(this.placeholderFrame.getFrame(), time));
          Log.e("ThumbnailHolder", "get frame is null and use placeholder");
        }
      }
    }
    return arrayList;
  }

  private void emitFrames(FlowableEmitter<ThumbnailFrame> emitter) throws Exception {
    if (this.callback.isVisibleArea()) {
      long stepLength = this.stepProvider.getStepLength();
      // Same padded window, but clamped at 0 rather than at startPos; checking isCancelled lets a
      // disposed subscriber stop the loop.
      for (long max = Math.max(this.rangeStart - (stepLength * 3), 0L); !emitter.isCancelled() && max < this.rangeEnd + (stepLength * 3); max += stepLength) {
        if (!this.frameCache.hasFrame(max)) {
          emitter.onNext(new ThumbnailFrame(this.videoPath, max, this.width, this.height));
        }
      }
    }
    emitter.onComplete();
  }

  @Override
  public Flowable<ThumbnailFrame> loadThumbnails() {
    // LATEST keeps only the newest pending request when the consumer is slower than the loop.
    return Flowable.create(emitter -> emitFrames(emitter), BackpressureStrategy.LATEST);
  }

  @Override
  public void notifyThumbnail(ThumbnailFrame thumbnailFrame) {
    // Frames decoded for another video path are dropped.
    if (!TextUtils.equals(thumbnailFrame.getPath(), this.videoPath)) {
      return;
    }
    this.frameCache.putFrame(thumbnailFrame);
    this.callback.onRangeLoaded(isInRange(thumbnailFrame.getTimestamp()), thumbnailFrame.getTimestamp());
  }

  /**
   * The start is inclusive and the end exclusive, so a frame exactly at rangeStart reports true.
   */
  boolean isInRange(long time) {
    return time >= this.rangeStart && time < this.rangeEnd;
  }

  public void release() {
    this.frameCache.clear();
  }

  public interface FrameCallback {
    void onRangeLoaded(boolean inRange, double timestamp);

    boolean isVisibleArea();
  }

  public interface StepProvider {
    int getStepLength();
  }

  private long alignToStep(double position) {
    long stepLength = this.stepProvider.getStepLength();
    // Rounds down to a multiple of the step by truncating the quotient. Example: step 1000 turns
    // 2500.7 into 2000.
    return (long) (position / stepLength) * stepLength;
  }
}
