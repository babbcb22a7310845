/*
 * A Robolectric test run with App, a subclass of BaseApplication. It checks that an exception
 * thrown by an activity's key handler reaches the caller of the window callback unchanged, with
 * the same type and message.
 */
package com.kwai.modules.middleware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplicationTest.App.class)
public class BaseApplicationTest {

  /**
   * Supplies the two methods the test needs: no root activity, and no multidex install.
   */
  public static class App extends BaseApplication {
    @Override protected Class<? extends Activity> getRootActivityClass() { return null; }
    @Override protected boolean shouldInstallMultiDex() { return false; }
  }

  public static class KeyActivity extends Activity {
    @Override public boolean dispatchKeyEvent(KeyEvent event) {
      throw new IllegalStateException("no keys here");
    }
  }

  @Test
  public void aFailingKeyHandlerThrowsItsOwnException() {
    Activity activity = Robolectric.buildActivity(KeyActivity.class).setup().get();
    // A key-down for Enter, the event that KeyActivity refuses.
    KeyEvent enter = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);

    IllegalStateException thrown = assertThrows(IllegalStateException.class,
        () -> activity.getWindow().getCallback().dispatchKeyEvent(enter));
    assertEquals("no keys here", thrown.getMessage());
  }
}
