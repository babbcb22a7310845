/*
 * Lays out a ScriptView2 900 px wide and draws it, then checks the rectangles it derives from the
 * script's subsections.
 */
package com.drarotro.videostudio.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.drarotro.videostudio.bean.ScriptSelectBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScriptView2Test {
  @Test
  public void drawsEachSubsectionAsItsShareOfTheWidth() {
    ScriptView2 view = new ScriptView2(RuntimeEnvironment.getApplication(),
        Robolectric.buildAttributeSet().build());
    ScriptSelectBean bean = new ScriptSelectBean();
    bean.setDuration(30);
    bean.setSubsectionList(Arrays.asList(10.0, 20.0));
    view.setScriptBean(bean);
    // Each subsection gets its share of the width: 10 of 30 seconds is 300 px and 20 of 30 seconds
    // is 600 px, out of 900.
    view.layout(0, 0, 900, 100);

    view.draw(new Canvas(Bitmap.createBitmap(900, 100, Bitmap.Config.ARGB_8888)));

    assertEquals(Arrays.asList(300, 600), view.getRectList());
  }
}
