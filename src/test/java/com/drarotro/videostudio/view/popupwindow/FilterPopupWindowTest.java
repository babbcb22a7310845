/*
 * Checks that the popup's view holder keeps the view it is built with. A FilterPopupWindow
 * instance is needed to create it because MyViewHolder is an inner class, not a static one.
 */
package com.drarotro.videostudio.view.popupwindow;

import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterPopupWindowTest {
  @Test
  public void holderKeepsItsItemView() {
    View itemView = new LinearLayout(RuntimeEnvironment.getApplication());

    FilterPopupWindow.MyViewHolder holder = new FilterPopupWindow().new MyViewHolder(itemView);

    assertSame(itemView, holder.itemView);
  }
}
