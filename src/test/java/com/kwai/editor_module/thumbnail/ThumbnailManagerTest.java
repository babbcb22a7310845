/*
 * Loads the same thumbnail three times and uses the manager's log messages to tell which source
 * served each load. A first manager generates the image, a second new manager must find it on
 * disk, and a repeat on that second manager must hit memory.
 */
package com.kwai.editor_module.thumbnail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import io.reactivex.subscribers.TestSubscriber;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** A clip's thumbnail comes from the generator, then from the disk cache, then from memory. */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailManagerTest {

  /**
   * Subscribes and, for up to 500 rounds of 10 ms, idles the main looper until a value arrives;
   * exactly one response is required.
   */
  private static Bitmap load(ThumbnailManager manager, ThumbnailRequest request) throws Exception {
    TestSubscriber<ThumbnailResponse> subscriber = manager.loadThumbnail(request).test();
    for (int i = 0; i < 500 && subscriber.valueCount() == 0; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    subscriber.assertValueCount(1);
    return subscriber.values().get(0).getBitmap();
  }

  private static List<String> sources() {
    List<String> messages = new ArrayList<>();
    // Collects the messages logged under this tag, which name the source of each load.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VideoThumbnailManager")) {
      messages.add(item.msg);
    }
    return messages;
  }

  @Test
  public void generatorThenDiskThenMemory() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    File clip = new File(context.getCacheDir(), "clip.mp4");
    try (FileOutputStream out = new FileOutputStream(clip)) {
      out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
    }
    ThumbnailRequest request = new ThumbnailRequest(clip.getPath(), 1500L, 64, 36, true, false, 0);

    // The first manager has no cached image, so it must produce a 64×36 bitmap itself.
    Bitmap generated = load(new ThumbnailManager(context, false), request);
    assertEquals(64, generated.getWidth());
    assertEquals(36, generated.getHeight());

    // A new manager starts with an empty memory cache, so its first load can only come from the
    // disk cache the first manager filled.
    ThumbnailManager second = new ThumbnailManager(context, false);
    Bitmap fromDisk = load(second, request);
    assertEquals(64, fromDisk.getWidth());
    assertTrue(sources().contains("load from diskcache"));

    load(second, request);
    assertTrue(sources().contains("load from memory cache"));
    // Across all three loads, decoding happened only once.
    assertEquals(1, java.util.Collections.frequency(sources(), "load from decode"));
  }
}
