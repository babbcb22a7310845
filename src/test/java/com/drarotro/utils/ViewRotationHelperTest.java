/*
 * Checks that resetRotation sets a view registered with addRotatedView back to 0 degrees from the
 * 90 it was given.
 */
package com.drarotro.utils;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewRotationHelperTest {
  @Test
  public void resetRotationTurnsAddedViewsBackUpright() {
    View view = new View(RuntimeEnvironment.getApplication());
    view.setRotation(90);
    ViewRotationHelper helper = new ViewRotationHelper();
    helper.addRotatedView(view);
    helper.resetRotation();
    // Delta 0: the rotation must be exactly 0.
    assertEquals(0f, view.getRotation(), 0f);
  }
}
