/*
 * Starts the app's globals through AppInitializer, then shows a short and then a long toast
 * through Toaster. It checks, through Robolectric's toast shadow, that the latest toast has the
 * second call's text and duration.
 */
package com.kwai.modules.toast;

import static org.junit.Assert.assertEquals;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.kwai.modules.middleware.AppInitializer;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToasterTest {
  @Test
  public void notifyShowsTheMessageInTheTransientNotificationLayout() {
    // As ContentApplication does at start: globals first, then the toasts.
    new AppInitializer().init(RuntimeEnvironment.getApplication());
    // Shown first, so the checks below confirm that the later call is the one left as the latest
    // toast.
    Toaster.notifyShort("saved");
    Toaster.notifyWithDuration("exported", Toast.LENGTH_LONG);

    assertEquals("exported", ShadowToast.getTextOfLatestToast());
    assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
  }
}
