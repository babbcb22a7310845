/*
 * Hands ScriptResourceDownloader a single resource whose URL is one space and expects it to finish
 * as complete. The callback records each outcome in a list.
 */
package com.drarotro.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kwai.bigshot.model.ScriptResourceItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScriptResourceDownloaderTest {
  @Test
  public void resourcesWithBlankUrlsCompleteAtOnce() {
    final List<String> results = new ArrayList<>();
    // The third argument, a lone space, is the blank URL under test.
    new ScriptResourceDownloader().downloadScripts(
        Collections.singletonList(new ScriptResourceItem("font", 0, " ", null, null)),
        new ScriptResourceDownloader.DownloadCallback() {
          @Override
          public void onComplete() {
            results.add("complete");
          }

          @Override
          public void onFailed(Throwable e) {
            results.add("failed");
          }
        });
    // Running the main looper delivers any callback posted there before the check.
    shadowOf(Looper.getMainLooper()).idle();
    // Exactly one "complete" and no "failed": the blank URL is neither fetched nor reported as an
    // error.
    assertEquals(Collections.singletonList("complete"), results);
  }
}
