/*
 * Measures and draws an ItemImgView under Robolectric. The first test checks that its width comes
 * from the number of chunks; the second checks that drawing copes with a chunk that has no bitmap.
 */
package com.drarotro.videostudio.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.drarotro.videostudio.bean.VideoChunkBean;
import com.kwai.common.android.DensityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ItemImgViewTest {

  private static VideoChunkBean chunk(Bitmap bitmap) {
    VideoChunkBean chunk = new VideoChunkBean();
    chunk.setBitmap(bitmap);
    return chunk;
  }

  @Test
  public void measuresOneItemWidthPerChunk() {
    Context context = RuntimeEnvironment.getApplication();
    ItemImgView view = new ItemImgView(context, Robolectric.buildAttributeSet().build());
    Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
    // The same 20 by 10 bitmap goes into all three chunks, so the width below does not depend on
    // bitmap size.
    view.setChunks(Arrays.asList(chunk(bitmap), chunk(bitmap), chunk(bitmap)));

    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));

    // With an unspecified width the view asks for 50 dp per chunk, here three times that in
    // pixels.
    assertEquals(3 * DensityUtils.dpToPx(context, 50), view.getMeasuredWidth());
  }

  @Test
  public void drawsAChunkWhoseBitmapIsNotLoadedYet() {
    Context context = RuntimeEnvironment.getApplication();
    ItemImgView view = new ItemImgView(context, Robolectric.buildAttributeSet().build());
    view.setChunks(Arrays.asList(chunk(null)));
    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, view.getMeasuredWidth(), 100);

    // No assertion follows: the test passes as long as draw does not throw on the null bitmap.
    view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), 100, Bitmap.Config.ARGB_8888)));
  }
}
