package com.drarotro.videostudio.util;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {
  @Test
  public void lookupWithoutAMatchReturnsNull() {
    // The Geocoder here knows no address for the point.
    assertNull(LocationHelper.getInstance().reverseGeocode(30.27, 120.15));
  }
}
