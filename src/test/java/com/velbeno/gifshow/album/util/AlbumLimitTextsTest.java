/*
 * Builds AlbumLimitOptions with a count cap, an enabled minimum duration and path patterns, writes
 * them to a Bundle and reads them back. It then checks the restored limits and the texts
 * AlbumConfig derives from them. AlbumComponent is initialised with the application before any
 * limits or texts are built.
 */
package com.velbeno.gifshow.album.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.kwai.photopick.album.util.MediaValidator;
import com.velbeno.gifshow.album.AlbumConfig2;
import com.velbeno.gifshow.album.AlbumLimitOptions;
import com.velbeno.gifshow.album.impl.AlbumComponent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picker's selection limits as they travel in the album's bundle, and the texts shown when they refuse an item. */
@RunWith(RobolectricTestRunner.class)
public class AlbumLimitTextsTest {

  @Test
  public void limitsSurviveTheBundleAndNameTheirTexts() {
    AlbumComponent.init(RuntimeEnvironment.getApplication());
    AlbumLimitOptions limits = new AlbumLimitOptions.Builder()
        .setMaxCount(3)
        .setMinDuration(2500)
        .setMinDurationEnabled(true)
        .setExcludedPathPatterns(new ArrayList<>(List.of(MediaValidator.INSTANCE.getExcludedPathPattern())))
        .setIncludedPathPatterns(new ArrayList<>(List.of(MediaValidator.INSTANCE.getImagePattern())))
        .build();
    Bundle bundle = new Bundle();
    // Round trip: each value set on the builder must come back from fromBundle for the asserts
    // below to hold.
    limits.writeToBundle(bundle);
    AlbumLimitOptions restored = AlbumLimitOptions.fromBundle(bundle);

    assertEquals(3, restored.getMaxCount());
    assertTrue(restored.isDurationLimited());
    // The included image pattern admits the .jpg and refuses the .mp4. The .tmpCover path is
    // refused although it ends in .jpg, so exclusion overrides inclusion.
    assertTrue(restored.isPathAllowed("/sdcard/DCIM/Camera/a.jpg"));
    assertFalse(restored.isPathAllowed("/sdcard/DCIM/Camera/a.mp4"));
    assertFalse(restored.isPathAllowed("/sdcard/KwaiVideo/.tmpCover/a.jpg"));

    // Texts come from the restored limits plus a default AlbumConfig2.
    AlbumConfig texts = new AlbumConfig(restored, AlbumConfig2.Factory.newBuilder().build());
    assertEquals("You can select up to 3 items", texts.getMaxCountText());
    // 2500 ms shows as "2 s" in the text.
    assertEquals("Videos must be at least 2 s long", texts.getMinDurationText());
    // The default builder's options report no duration limit.
    assertFalse(AlbumLimitOptions.getDefault().build().isDurationLimited());
  }
}
