/*
 * Checks RetrofitClient's handling of @ApiPolicy against a local stub server. RetrofitManager is
 * initialised with a proxy RetrofitParams that returns a fixed device id and api token. A
 * RetrofitClient subclass points at the stub server and records each request its interceptor sees.
 * One call through each TokenApi method then shows the policy request carrying the device id and
 * cookie and the plain one carrying neither.
 */
package com.velbeno.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drarotro.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.velbeno.retrofit.annotation.ApiPolicy;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.Interceptor;
import okhttp3.Request;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** @ApiPolicy requests carry the app's common parameters and session cookies; others go out as built. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    interface TokenApi {
        @ApiPolicy
        @FormUrlEncoded
        @POST("/rest/log/sdk/file/token")
        Observable<JsonObject> token(@Field("bizType") int bizType);

        @FormUrlEncoded
        @POST("/rest/log/sdk/file/token")
        Observable<JsonObject> plainToken(@Field("bizType") int bizType);
    }

    @AfterClass
    public static void stop() {
        // The stub server is stopped once, after every test in the class.
        StubServer.stop();
    }

    @Test
    public void policyRequestsCarryCommonParams() {
        String base = StubServer.start();
        // Context and handler are null, device id and api token are fixed, and any other method
        // returns an empty string.
        RetrofitManager.getInstance().init((RetrofitParams) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RetrofitParams.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getContext":
                        case "getHandler":
                            return null;
                        case "getDeviceId":
                            return "ANDROID_dev1";
                        case "getApiToken":
                            return "tok";
                        default:
                            return "";
                    }
                }));
        final List<Request> sent = new ArrayList<>();
        // The client is constructed with null.
        RetrofitClient client = new RetrofitClient(null) {
            @Override
            public String getBaseUrl() {
                return base;
            }

            @Override
            protected Interceptor createInterceptor() {
                // Records each request, then proceeds with it unchanged. The asserts hold only if
                // the common params are added before this interceptor sees the request.
                return chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                };
            }
        };
        TokenApi api = RetrofitServiceFactory.create(client, TokenApi.class);

        // blockingFirst waits for the reply; the stub answers result 1 with an uploadToken.
        JsonObject reply = api.token(7).blockingFirst();
        assertEquals(1, reply.get("result").getAsInt());
        assertTrue(reply.has("uploadToken"));
        // Device id goes out as the "did" query parameter and the api token as the cookie
        // "token=tok".
        assertEquals("ANDROID_dev1", sent.get(0).url().queryParameter("did"));
        assertEquals("token=tok", sent.get(0).header("Cookie"));

        api.plainToken(7).blockingFirst();
        // The second recorded request is the plain call.
        assertNull(sent.get(1).url().queryParameter("did"));
        assertNull(sent.get(1).header("Cookie"));
    }
}
