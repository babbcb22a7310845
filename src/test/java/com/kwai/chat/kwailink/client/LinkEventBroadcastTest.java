/*
 * Sets the link context and registers a global event listener that logs each event as text, then
 * has the ServiceManager raise a relogin and an app id update. Idling the main looper lets the
 * broadcasts reach the client's receiver. The test expects exactly those two events, in that
 * order.
 */
package com.kwai.chat.kwailink.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kwai.chat.kwailink.base.KwaiLinkGlobal;
import com.kwai.chat.kwailink.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The link service's events travel as broadcasts to the client's receiver and reach its event listener. */
@RunWith(RobolectricTestRunner.class)
public class LinkEventBroadcastTest {

    @Test
    public void reloginAndAppIdEventsReachTheClientListener() {
        // The ServiceManager's events go out as broadcasts through this context, so it is set
        // first.
        KwaiLinkGlobal.setContext(RuntimeEnvironment.getApplication());
        List<String> heard = new ArrayList<>();
        // Every callback writes a distinct line, so any unexpected event would show up in the
        // compared list.
        KwaiLinkClient.setGlobalLinkEventListener(new KwaiLinkEventListener() {
            public void onLinkEventGetServiceToken() {
                heard.add("token");
            }

            public void onLinkEventInvalidPacket() {
                heard.add("invalid packet");
            }

            public void onLinkEventConnectStateChanged(int oldState, int newState) {
                heard.add("state " + oldState + "->" + newState);
            }

            public void onLinkEventInvalidServiceToken() {
                heard.add("invalid token");
            }

            public void onLinkEventRelogin(int reason, String clientInfo) {
                heard.add("relogin " + reason + " " + clientInfo);
            }

            public void onLinkEventIgnoreActionDueToLogoff() {
                heard.add("logoff");
            }

            public void onLinkEventAppIdUpdated(int appId) {
                heard.add("appId " + appId);
            }
        });

        ServiceManager.getInstance().onRelogin(3, "another device");
        ServiceManager.getInstance().updateAppId(12);
        // Robolectric delivers broadcasts on the main looper, so nothing is heard until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("relogin 3 another device", "appId 12"), heard);
    }
}
