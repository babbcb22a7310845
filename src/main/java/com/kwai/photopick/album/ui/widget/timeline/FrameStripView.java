/*
 * Draws a horizontal strip of video thumbnails for one timeline track and decides which frames get
 * loaded. setData builds or retargets a ThumbnailHolder, with this view as both its callback and
 * its step provider. Size, scale and visibility changes call updateFrames, which turns the visible
 * pixels into a time window for loadRange. Loaded thumbnails come back through onRangeLoaded and
 * are throttled into redraws, and onDraw pulls the cached frames and lays them out. setData and
 * setTimePosConverter must run before the view is attached or sized, because those paths
 * dereference dataSource, thumbnailHolder and timePosConverter.
 */
package com.kwai.photopick.album.ui.widget.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FrameStripView extends View implements TimelineTypes.TrackView, ThumbnailHolder.StepProvider, ThumbnailHolder.FrameCallback {
  private final RectF drawRect;
  /**
   * Span drawn by the last onDraw, from the left of the first frame to the left of the last;
   * updateFrames compares it with the visible area to decide on a redraw.
   */
  private final Rect clipRect;
  /**
   * Source rectangle for scaled drawing; only right and bottom are ever set, so it starts at the
   * bitmap's top-left corner.
   */
  private final Rect frameRect;
  private final Rect visibleRect;

  private ThumbnailHolder thumbnailHolder;
  private Subject<Object> scrollSubject;
  private io.reactivex.disposables.CompositeDisposable subscriptions;
  private int frameWidth;
  private boolean reversed;
  private TimelineTypes.TimePosConverter timePosConverter;
  private TimelineTypes.FirstFrameListener firstFrameListener;
  private final String tag = "VideoThumbnailView";
  private TimelineTypes.TrackData dataSource;

  public FrameStripView(Context context, int frameWidth) {
    super(context);
    this.visibleRect = new Rect();
    this.clipRect = new Rect();
    this.frameRect = new Rect();
    this.drawRect = new RectF();
    this.subscriptions = new io.reactivex.disposables.CompositeDisposable();
    this.scrollSubject = PublishSubject.create();
    this.frameWidth = frameWidth;
  }

  @Override
  public void onRangeLoaded(boolean inRange, double timestamp) {
    if (inRange) {
      this.scrollSubject.onNext(1);
    }
  }

  @Override
  public void setData(TimelineTypes.TrackData trackData) {
    this.dataSource = trackData;
    // reversed follows isSelected and flips both the load window in updateFrames and the draw
    // order in onDraw.
    this.reversed = trackData.isSelected();
    // The holder is created once and keeps the video path it was given; later calls only retarget
    // its time range and callbacks.
    if (this.thumbnailHolder == null) {
      this.thumbnailHolder = new ThumbnailHolder(this.dataSource.getPath(), this.dataSource.getStartMs(), this.dataSource.getEndMs(), this.frameWidth, this.frameWidth, this, this);
    } else {
      this.thumbnailHolder.setRange(this.dataSource.getStartMs(), this.dataSource.getEndMs());
      this.thumbnailHolder.setCallback(this);
      this.thumbnailHolder.setStepProvider(this);
    }
  }

  public void setRadius(float pixelRes) {
  }


  @Override
  public void setTimePosConverter(TimelineTypes.TimePosConverter timePosConverter) {
    this.timePosConverter = timePosConverter;
  }

  @Override // android.view.View
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    subscribeScroll();
    setScale(this.dataSource.getSpeed());
  }

  @Override // android.view.View
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // clear disposes the throttled subscription but leaves the container reusable, so a later
    // attach can subscribe again.
    this.subscriptions.clear();
  }

  @Override
  public ThumbnailHolder getThumbnailHolder() {
    return this.thumbnailHolder;
  }

  @Override
  public void setFirstFrameListener(TimelineTypes.FirstFrameListener firstFrameListener) {
    this.firstFrameListener = firstFrameListener;
  }

  @Override // android.view.View
  protected void onSizeChanged(int w, int h, int oldW, int oldH) {
    super.onSizeChanged(w, h, oldW, oldH);
    this.drawRect.top = 0.0f;
    this.drawRect.bottom = h;
    updateFrames();
  }

  @Override // android.view.View
  protected void onVisibilityChanged(View view, int visibility) {
    super.onVisibilityChanged(view, visibility);
    setScale(this.dataSource.getSpeed());
  }

  @Override
  public void setScale(float scale) {
    this.dataSource.setSpeed(scale);
    updateFrames();
  }

  private void updateFrames() {
    // loadRange(0, 0) is a no-op in the holder because start equals end, so the previously
    // requested range stays.
    if (!getLocalVisibleRect(this.visibleRect)) {
      this.thumbnailHolder.loadRange(0.0, 0.0);
      return;
    }
    // True when the visible area now reaches past the span drawn last time, on either side.
    boolean needsRedraw = this.clipRect.left > this.visibleRect.left || this.clipRect.right < this.visibleRect.right;
    if (this.reversed) {
      // Reversed strips count time backward from the holder's end, so the window ends at endPos
      // minus the scrolled offset and its start is clamped at zero.
      double endPos = this.thumbnailHolder.getEndPos() - this.timePosConverter.positionToMs(this.visibleRect.left);
      this.thumbnailHolder.loadRange(Math.max(0.0, endPos - (this.visibleRect.width() / this.frameWidth + 1) * getStepLength()), endPos);
      if (needsRedraw) {
        invalidate();
      }
    } else {
      double offsetMs = this.timePosConverter.positionToMs(this.visibleRect.left);
      // Requests one frame per frame width plus one, using integer division. Example: width 350
      // px, frameWidth 100, step 1000 ms, left edge at 2000 ms and startPos 0 give 350/100+1 = 4
      // frames, so 2000 to 6000 ms.
      this.thumbnailHolder.loadRange(this.thumbnailHolder.getStartPos() + offsetMs, offsetMs + (this.visibleRect.width() / this.frameWidth + 1) * getStepLength() + this.thumbnailHolder.getStartPos());
      if (needsRedraw) {
        invalidate();
      }
    }
  }

  private void subscribeScroll() {
    // At most one tick per 500 ms reaches the main thread, so a burst of loaded thumbnails causes
    // a single invalidate.
    this.subscriptions.add(this.scrollSubject.throttleLast(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .subscribe(o -> onScrollTick(o), throwable -> onScrollError(throwable)));
  }

  private void onScrollTick(Object obj) throws Exception {
    if (getLocalVisibleRect(this.visibleRect)) {
      invalidate();
    }
  }

  // Errors from the redraw stream are ignored.
  private static void onScrollError(Throwable throwable) throws Exception {
  }

  @Override
  public int getStepLength() {
    // At normal speed frames are one second apart; otherwise the step is the time one frame width
    // covers, floored at 100 ms only when speed is above 1.
    if (this.dataSource.getSpeed() == 1.0) {
      return 1000;
    }
    if (this.dataSource.getSpeed() > 1.0) {
      int stepMs = (int) this.timePosConverter.positionToMs(this.frameWidth);
      return stepMs <= 0 ? 100 : stepMs;
    }
    return (int) this.timePosConverter.positionToMs(this.frameWidth);
  }

  @Override
  public boolean isVisibleArea() {
    return getLocalVisibleRect(new Rect());
  }

  @Override // android.view.View
  protected void onDraw(Canvas canvas) {
    float firstLeft;
    super.onDraw(canvas);
    ThumbnailHolder holder = this.thumbnailHolder;
    if (holder != null) {
      float left = 0.0f;
      List<TimelineTypes.FrameSource> frames = holder.getFrames();
      if (this.reversed) {
        // getFrames builds a new list on each call, so reversing it in place leaves the holder's
        // order untouched.
        Collections.reverse(frames);
      }
      getLocalVisibleRect(this.clipRect);
      for (int i = 0; i < frames.size(); i++) {
        TimelineTypes.FrameSource frameSource = frames.get(i);
        if (i == 0) {
          if (this.reversed) {
            // Only the first frame is placed by its timestamp, relative to endPos when reversed or
            // startPos otherwise; later frames follow edge to edge.
            firstLeft = (float) this.timePosConverter.msToPosition(this.thumbnailHolder.getEndPos() - frameSource.getTimestamp());
          } else {
            firstLeft = (float) this.timePosConverter.msToPosition(frameSource.getTimestamp() - this.thumbnailHolder.getStartPos());
          }
          left = firstLeft;
          if (left <= 0.0f && this.firstFrameListener != null) {
            this.firstFrameListener.onLoadFirstFrame(frameSource.getFrame(), true, false);
          }
        } else {
          left = this.drawRect.right;
        }
        this.frameRect.right = frameSource.getFrame().getWidth();
        this.frameRect.bottom = frameSource.getFrame().getHeight();
        this.drawRect.left = left;
        this.drawRect.right = left + ((float) this.frameWidth);
        if (i == 0) {
          this.clipRect.left = (int) left;
        }
        // Bitmaps of another width are scaled into the frame slot; matching ones are drawn
        // unscaled at the slot's top-left.
        if (frameSource.getFrame().getWidth() != this.frameWidth) {
          canvas.drawBitmap(frameSource.getFrame(), this.frameRect, this.drawRect, null);
        } else {
          canvas.drawBitmap(frameSource.getFrame(), this.drawRect.left, this.drawRect.top, null);
        }
      }
      this.clipRect.right = (int) left;
    }
  }
}
