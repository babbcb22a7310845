/*
 * Checks the template-mode time axis and the thumbnail holder behind it. The axis test gives the
 * axis one 10 s video track and a 2000 ms duration, then reads the times its listener reports as
 * it scrolls. The holder tests request a window of frames, pass back decoded frames and check
 * which requests remain and which loads count as in range. holderRecording builds each holder for
 * the same video with a callback that records every onRangeLoaded flag.
 */
package com.kwai.photopick.album.ui.widget.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The clip-start time axis of template mode, and the thumbnail holder behind its strip. */
@RunWith(RobolectricTestRunner.class)
public class SimpleTimeAxisViewTest {

  @Test
  public void scrollingTheAxisReportsTheClipStart() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    SimpleTimeAxisView axis = new SimpleTimeAxisView(activity);
    // 200 by 100 px, so the axis has a real width to lay out and scroll within.
    activity.setContentView(axis, new ViewGroup.LayoutParams(200, 100));
    List<Double> scrolling = new ArrayList<>();
    List<Double> ends = new ArrayList<>();
    axis.setScrollListener(new SimpleTimeAxisView.TimeAxisScrollListener() {
      @Override
      public void onScrolling(boolean adjustBorderSmooth, double time) {
        scrolling.add(time);
      }

      @Override
      public void onScrollEnd(boolean adjustBorderSmooth, double time) {
        ends.add(time);
      }
    });
    TimeLineData data = new TimeLineData();
    data.addVideoTrack(new TimeLineData.VideoTrack(0, 0.0, 10000.0, "/sdcard/DCIM/a.mp4", 1f));
    data.setDuration(2000.0);
    axis.setData(data);
    axis.setContentPaddings(100);
    // Runs the work posted while the data and paddings were set, before sizes and scroll are read.
    ShadowLooper.idleMainLooper();

    // One 50 px thumbnail stands for one second at scale 1; the data's duration is where the axis starts.
    VideoTrackView track = (VideoTrackView) ((FrameLayout) axis.getChildAt(0)).getChildAt(0);
    // 10 000 ms at 50 px per second gives 500 px.
    assertEquals(500, track.getLayoutParams().width);
    // 2000 ms at 50 px per second is 100 px of scroll.
    assertEquals(100, axis.getScrollX());
    assertEquals(2000.0, scrolling.get(scrolling.size() - 1), 0.01);

    // 175 px at 20 ms per px is 3500 ms, reported while scrolling.
    axis.scrollTo(175, 0);
    assertEquals(3500.0, scrolling.get(scrolling.size() - 1), 0.01);
    // Moving the clock forward 200 ms lets the scroll-end report run, with the same 3500 ms.
    ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
    assertEquals(3500.0, ends.get(ends.size() - 1), 0.01);
  }

  @Test
  public void holderAsksForMissingFramesAndServesLoadedOnes() {
    // Counts listener calls; the array lets the lambda change the count.
    int[] changed = {0};
    List<Boolean> loaded = new ArrayList<>();
    ThumbnailHolder holder = holderRecording(loaded);
    holder.setListener(() -> changed[0]++);

    holder.loadRange(2500, 5200);
    // loadRange notifies the listener once.
    assertEquals(1, changed[0]);
    // Requests run three steps past each side of the 2000..5000 window, clamped at 0.
    assertEquals(8, holder.loadThumbnails().test().values().size());

    Bitmap bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
    // A frame for the holder's own path inside the window: reported as in range and served from
    // then on.
    holder.notifyThumbnail(new ThumbnailFrame("/sdcard/DCIM/a.mp4", 3000, bitmap));
    // A frame for another path is ignored: it gets no callback, and its slot is still requested.
    holder.notifyThumbnail(new ThumbnailFrame("/sdcard/DCIM/other.mp4", 4000, bitmap));
    assertEquals(List.of(true), loaded);
    // Only the 3000 ms frame drops out of the requests, so 8 becomes 7.
    assertEquals(7, holder.loadThumbnails().test().values().size());
    // Every frame getFrames returns carries the delivered bitmap, so frames without one are not
    // included.
    assertTrue(holder.getFrames().stream().allMatch(f -> f.getFrame() == bitmap));
  }

  @Test
  public void aFrameAtTheWindowsStartRefreshesTheStrip() {
    List<Boolean> loaded = new ArrayList<>();
    ThumbnailHolder holder = holderRecording(loaded);

    // the window 2500..5200 starts at the 2000 frame, the first one on screen
    holder.loadRange(2500, 5200);
    // A frame exactly at the window's start counts as in range.
    holder.notifyThumbnail(new ThumbnailFrame("/sdcard/DCIM/a.mp4", 2000, Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
    assertEquals(List.of(true), loaded);
  }

  private static ThumbnailHolder holderRecording(List<Boolean> loaded) {
    // Same path as the frames the tests deliver; the callback records each flag in order and
    // always reports the area as visible, and the last argument supplies 1000.
    return new ThumbnailHolder("/sdcard/DCIM/a.mp4", 0, 10000, 50, 50,
        new ThumbnailHolder.FrameCallback() {
          @Override
          public void onRangeLoaded(boolean inRange, double timestamp) {
            loaded.add(inRange);
          }

          @Override
          public boolean isVisibleArea() {
            return true;
          }
        }, () -> 1000);
  }
}
