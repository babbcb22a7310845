/*
 * Sets up NetworkInit by hand, then asks DeviceModule.getClientSign to sign a single GET param and
 * parses the JSON string its callback returns. The answer must keep the page param, add the app
 * name and carry a non-empty __clientSign.
 */
package com.kwai.bigshot.krn.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.bigshot.network.init.NetworkInit;
import com.kwai.modules.AppGlobals;
import com.sankuai.erp.component.appinit.api.SimpleAppInit;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A KRN page asks the Device bridge to sign its request params as the app's own requests are signed. */
@RunWith(RobolectricTestRunner.class)
public class DeviceModuleTest {

    @Test
    public void clientSignAddsTheAppParamsAndTheSignature() throws Exception {
        // NetworkInit.onCreate is called directly, outside the app's start, so the global context
        // and its mApplication field are filled in first.
        AppGlobals.setGlobalContext(RuntimeEnvironment.getApplication());
        NetworkInit networkInit = new NetworkInit();
        // mApplication is declared on SimpleAppInit, not on NetworkInit, so the field is looked up
        // on the superclass.
        Field application = SimpleAppInit.class.getDeclaredField("mApplication");
        application.setAccessible(true);
        application.set(networkInit, RuntimeEnvironment.getApplication());
        networkInit.onCreate();
        DeviceModule device = new DeviceModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        JavaOnlyMap params = JavaOnlyMap.of("page", "2");
        // A one-element array lets the callback lambda store its answer, because a captured local
        // must stay effectively final.
        String[] answer = new String[1];

        // answer[0] is read right after this call, so the callback must run synchronously on this
        // thread.
        device.getClientSign("GET", params, args -> answer[0] = (String) args[0]);

        JsonObject signed = JsonParser.parseString(answer[0]).getAsJsonObject();
        assertEquals("2", signed.get("page").getAsString());
        assertEquals("vni", signed.get("app").getAsString());
        assertTrue(signed.has("__clientSign"));
        assertFalse(signed.get("__clientSign").getAsString().isEmpty());
    }
}
