/*
 * Sets up the app's network the way the init module would, then points the server host at
 * StubServer. It fetches a user's profile through ApiServiceHolder and BigshotApi, and checks that
 * the user and every one of their feeds are parsed in the order served.
 */
package com.kwai.bigshot.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarotro.stubserver.StubServer;
import com.kwai.bigshot.model.FeedInfo;
import com.kwai.bigshot.model.ResponseStatusKt;
import com.kwai.bigshot.model.UserProfileData;
import com.kwai.bigshot.network.ApiServiceHolder;
import com.kwai.bigshot.network.init.NetworkInit;
import com.kwai.module.data.dto.BaseResponse;
import com.kwai.modules.AppGlobals;

import com.sankuai.erp.component.appinit.api.SimpleAppInit;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page of a user's feeds from the local server stand-in, through the app's host setting and ApiServiceHolder. */
@RunWith(RobolectricTestRunner.class)
public class BigshotApiFeedTest {

    @Test
    public void userWorksPageComesBackParsed() throws Exception {
        // NetworkInit's onCreate reads these globals, so they are set first.
        AppGlobals.setGlobalContext(RuntimeEnvironment.getApplication());
        AppGlobals.setChannel("vni");
        NetworkInit networkInit = new NetworkInit();
        // AppInitManager hands each init module the application before onCreate.
        Field application = SimpleAppInit.class.getDeclaredField("mApplication");
        application.setAccessible(true);
        application.set(networkInit, RuntimeEnvironment.getApplication());
        networkInit.onCreate();
        // The host is set after onCreate, and the request below still goes to it.
        NetworkConfig.INSTANCE.setServerHost(StubServer.start());

        BaseResponse<UserProfileData> reply = ApiServiceHolder.Companion.get()
                .get(BigshotApi.class).getUserProfile("1003", 0).blockingFirst();

        assertTrue(ResponseStatusKt.isResponseSuccess(reply));
        UserProfileData profile = reply.getData();
        assertEquals("1003", profile.getUserInfo().userId);
        List<String> titles = new ArrayList<>();
        // Every feed on the page must name the requested user as its author.
        for (FeedInfo feed : profile.getPortfolios()) {
            titles.add(feed.getTitle());
            assertEquals("1003", feed.getAuthorInfo().userId);
        }
        // Titles are compared as a list, so both the count and the order served matter.
        assertEquals(List.of("Summer trip", "Birthday wishes", "City at night", "Weekly vlog"), titles);
        assertEquals("-1", profile.getNextCursor());
    }
}
