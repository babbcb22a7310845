/*
 * Adds one SelectListener to a SelectListenerHub and checks that a move notified on the hub
 * reaches it with both positions intact.
 */
package com.velbeno.gifshow.album.selected.interact;

import static org.junit.Assert.assertEquals;

import com.velbeno.gifshow.album.vm.viewdata.ViewData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The hub forwards each selection change to the listeners added to it. */
public class SelectListenerHubTest {

  @Test
  public void aMoveReachesTheAddedListener() {
    List<String> moves = new ArrayList<>();
    SelectListenerHub hub = new SelectListenerHub();
    hub.addListener(new SelectListener() {
      @Override public void notifySelected(ViewData data) { }
      @Override public void notifySelectedAt(ViewData data, int index) { }
      // Records each move as "from>to", so one string checks both positions and their order.
      @Override public void notifyMoved(int fromPosition, int toPosition) { moves.add(fromPosition + ">" + toPosition); }
      @Override public void notifyListChanged(List<ViewData> selectList) { }
    });
    // Only notifyMoved is exercised; the listener's other callbacks do nothing.
    hub.notifyMoved(1, 2);
    assertEquals(List.of("1>2"), moves);
  }
}
