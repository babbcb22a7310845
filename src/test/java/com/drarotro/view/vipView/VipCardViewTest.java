/*
 * Measures VipCardView at a fixed 1080 px width with free height. It checks that the card and its
 * first child both come out 180 px tall.
 */
package com.drarotro.view.vipView;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VipCardViewTest {
  @Test
  public void measuresItsContentAtTheCardHeight() {
    VipCardView card = new VipCardView(RuntimeEnvironment.getApplication(),
        Robolectric.buildAttributeSet().build());

    // An UNSPECIFIED height leaves the card to choose its own height.
    card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

    assertEquals(180, card.getMeasuredHeight());
    // The first child is measured to that same height.
    assertEquals(180, card.getChildAt(0).getMeasuredHeight());
  }
}
