/*
 * Stores an int, a string and a boolean through PrefsUtils and reads each back; the type of the
 * default passed chooses how the value is read.
 */
package com.drarotro.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RobolectricTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilsTest {
  @Test
  public void storedValuesComeBackByTheirDefaultsType() {
    Context context = RuntimeEnvironment.getApplication();
    // Nothing is stored under "count" yet, so the default 7 comes back.
    assertEquals(7, PrefsUtils.getValue(context, "count", 7));
    PrefsUtils.putValue(context, "count", 3);
    PrefsUtils.putValue(context, "name", "clip");
    PrefsUtils.putValue(context, "muted", true);
    // The default 0 differs from the stored 3, so a result of 3 proves the value was read from
    // storage.
    assertEquals(3, PrefsUtils.getValue(context, "count", 0));
    assertEquals("clip", PrefsUtils.getValue(context, "name", ""));
    assertEquals(true, PrefsUtils.getValue(context, "muted", false));
  }
}
