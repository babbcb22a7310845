/*
 * Checks that an OnceLiveData observer removed before any value is set receives nothing, and that
 * the live data then reports no observers.
 */
package androidx.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnceLiveDataTest {

  @Test
  public void anObserverRemovedBeforeTheEventGetsNothing() {
    OnceLiveData<String> exported = new OnceLiveData<>();
    List<String> got = new ArrayList<>();
    Observer<String> observer = got::add;
    exported.observeForever(observer);
    exported.removeObserver(observer);
    exported.setValue("done");
    assertEquals(List.of(), got);
    // Confirms that removeObserver really dropped the forever observer, rather than it merely
    // missing the value.
    assertFalse(exported.hasObservers());
  }
}
