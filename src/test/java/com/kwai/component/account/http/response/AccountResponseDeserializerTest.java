/*
 * Parses a login JSON through AccountResponseDeserializer registered on a fresh Gson and checks
 * that the exist flag comes through. AccountSdk is initialised with a service id and a single
 * loopback host before parsing.
 */
package com.kwai.component.account.http.response;

import static org.junit.Assert.assertTrue;

import com.google.gson.GsonBuilder;
import com.kwai.component.account.AccountManager;
import com.kwai.component.account.AccountSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A login response read through the deserializer that ApiClient registers. */
@RunWith(RobolectricTestRunner.class)
public class AccountResponseDeserializerTest {

    @Test
    public void readsTheExistFlag() {
        AccountSdk.getInstance().init(RuntimeEnvironment.getApplication(),
                AccountManager.newBuilder().setServiceId("vni.api")
                        .setHosts(Collections.singletonList("127.0.0.1")).build());

        // result and userId are in the input, but only exist is asserted.
        AccountResponse response = new GsonBuilder()
                .registerTypeAdapter(AccountResponse.class, new AccountResponseDeserializer()).create()
                .fromJson("{\"result\":1,\"exist\":true,\"userId\":\"1001\"}", AccountResponse.class);

        assertTrue(response.exist);
    }
}
