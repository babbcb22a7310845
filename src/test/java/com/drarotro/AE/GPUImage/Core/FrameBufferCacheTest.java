package com.drarotro.AE.GPUImage.Core;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A released frame buffer goes back to the shared cache and is handed out again for its size. */
@RunWith(RobolectricTestRunner.class)
public class FrameBufferCacheTest {

  @Test
  public void releasedBufferIsReusedUnlessLocked() {
    FrameBufferCache cache = GPUImageContext.frameBufferCache();
    FrameBuffer2 first = cache.fetch(new FrameSize(64, 36), false);
    first.release();
    assertSame(first, cache.fetch(new FrameSize(64, 36), false));
    assertNotSame(first, cache.fetch(new FrameSize(32, 32), false));

    first.lock();
    first.release();
    assertNotSame(first, cache.fetch(new FrameSize(64, 36), false));
  }
}
