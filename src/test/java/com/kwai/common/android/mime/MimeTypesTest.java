/*
 * Checks how the MimeTypes singleton sorts paths by extension: video counts as supported, images
 * as alternate, and audio or extensionless paths as neither. The cases cover uppercase extensions,
 * URLs with a query and fragment, and getMimeType returning null for null.
 */
package com.kwai.common.android.mime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MimeTypesTest {

  @Test
  public void videosAreSupportedAndImagesAlternateByExtension() {
    MimeTypes types = MimeTypes.getInstance();
    assertTrue(types.hasSupportedType("/sdcard/DCIM/Camera/VID_01.MP4"));
    assertFalse(types.hasAlternateType("/sdcard/DCIM/Camera/VID_01.MP4"));
    assertTrue(types.hasAlternateType("http://cdn.example/a/cover.jpg?w=200#top"));
    assertFalse(types.hasSupportedType("/sdcard/Music/song.mp3"));
    // A directory named like a video doesn't count; only the last path segment's extension is
    // looked at.
    assertFalse(types.hasSupportedType("/sdcard/dir.mp4/noextension"));
    assertEquals("image/gif", types.getMimeType("/sdcard/a.gif"));
    assertNull(types.getMimeType(null));
  }
}
