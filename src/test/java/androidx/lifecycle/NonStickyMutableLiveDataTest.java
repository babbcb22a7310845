/*
 * Checks, under Robolectric, that a NonStickyMutableLiveData observer added with observeForever
 * misses the value set before it joined, while one added with observeForeverSticky first receives
 * that held value and then each later one.
 */
package androidx.lifecycle;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NonStickyMutableLiveDataTest {

  @Test
  public void aLateObserverGetsOnlyNewValuesUnlessItAsksForTheStickyOne() {
    NonStickyMutableLiveData<String> loginState = new NonStickyMutableLiveData<>();
    loginState.setValue("logged out");
    List<String> late = new ArrayList<>();
    List<String> sticky = new ArrayList<>();
    loginState.observeForever(late::add);
    // Although this observer joins after the value was set, it still gets "logged out" before
    // "logged in".
    loginState.observeForeverSticky(sticky::add);
    loginState.setValue("logged in");
    assertEquals(List.of("logged in"), late);
    assertEquals(List.of("logged out", "logged in"), sticky);
  }
}
