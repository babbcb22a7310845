/*
 * Sets up the network as BigshotApiFeedTest does, with the globals, reflection into
 * SimpleAppInit's mApplication and onCreate, then points the host at StubServer. It checks that a
 * push token registration sent through ApiServiceHolder and PushApi comes back parsed.
 */
package com.kwai.bigshot.net;

import static org.junit.Assert.assertEquals;

import com.drarotro.stubserver.StubServer;
import com.kwai.bigshot.network.ApiServiceHolder;
import com.kwai.bigshot.network.init.NetworkInit;
import com.kwai.modules.AppGlobals;
import com.sankuai.erp.component.appinit.api.SimpleAppInit;
import com.velbeno.gifshow.push.model.PushRegisterResponse;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push token registration goes to the host the app's setting names (the local server stand-in). */
@RunWith(RobolectricTestRunner.class)
public class PushApiTest {

    @Test
    public void tokenRegistrationReachesTheConfiguredHost() throws Exception {
        AppGlobals.setGlobalContext(RuntimeEnvironment.getApplication());
        AppGlobals.setChannel("vni");
        NetworkInit networkInit = new NetworkInit();
        Field application = SimpleAppInit.class.getDeclaredField("mApplication");
        application.setAccessible(true);
        application.set(networkInit, RuntimeEnvironment.getApplication());
        networkInit.onCreate();
        // The host is set after onCreate, and the registration below still reaches it.
        NetworkConfig.INSTANCE.setServerHost(StubServer.start());

        PushRegisterResponse reply = ApiServiceHolder.Companion.get().get(PushApi.class)
                .registerPush(3, "token-1", "2.4.1-rc1", "phone", "1.0", "en").blockingFirst();

        // 24 * 3600 * 1000 is one day in milliseconds, 86400000. The L keeps the product in long
        // arithmetic.
        assertEquals(24L * 3600 * 1000, reply.mPushRegisterInterval);
    }
}
