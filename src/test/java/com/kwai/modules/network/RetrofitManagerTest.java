/*
 * A Robolectric test that a Retrofit service built by RetrofitManager from a BaseRetrofitConfig
 * adds the init config's common params to each request. An interceptor added last records the
 * final url and answers at once, so no request leaves the process. The url must carry the call's
 * page, the kpn param and a signature computed over the params present when signing runs.
 */
package com.kwai.modules.network;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.kwai.modules.network.retrofit.RetrofitConfig;

import java.util.Collections;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {
  interface Api {
    @GET("feed")
    Observable<String> feed(@Query("page") int page);
  }

  /** The app's common params: kpn on every url, and a signature over the final url params. */
  static class AppParams implements RetrofitConfig.Params {
    public Map<String, String> getHeaders() { return Collections.emptyMap(); }
    public void processUrlParams(Map<String, String> params) { params.put("kpn", "vni"); }
    public void processBodyParams(Map<String, String> params) { }
    public void processSignature(Request request, Map<String, String> urlParams,
        Map<String, String> bodyParams, String salt) {
      // The size is that of the url params when signing runs: page and kpn give 2, so sig is s2,
      // which also shows that kpn is added before signing.
      urlParams.put("sig", "s" + urlParams.size());
    }
  }

  @Test
  public void requestsCarryTheCommonParamsOfTheInitConfig() {
    RetrofitManager.getInstance().setInitConfig(new RetrofitInitConfig() {
      public RetrofitConfig.Params createRetrofitConfigParams() { return new AppParams(); }
      // No signature object is given; the sig param checked below is written only by
      // AppParams.processSignature.
      public RetrofitConfig.Signature createRetrofitConfigSignature() { return null; }
      public Context getContext() { return RuntimeEnvironment.getApplication(); }
    });
    HttpUrl[] sent = new HttpUrl[1];
    // trampoline runs the call on the calling thread, so blockingFirst returns without waiting on
    // a pool.
    BaseRetrofitConfig config = new BaseRetrofitConfig(Schedulers.trampoline()) {
      public String buildBaseUrl() { return "http://127.0.0.1/"; }

      @Override
      protected OkHttpClient.Builder createOkHttpClientBuilder(int timeout) {
        // OkHttp runs interceptors in the order added, so this last one sees the url after the
        // earlier ones have changed it. It then returns a 200 text reply instead of going to the
        // network.
        return super.createOkHttpClientBuilder(timeout).addInterceptor(chain -> {
          sent[0] = chain.request().url();
          return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
              .code(200).message("OK").body(ResponseBody.create(MediaType.parse("text/plain"), "ok"))
              .build();
        });
      }
    };

    Api api = RetrofitManager.buildRetrofit(config).create(Api.class);
    assertEquals("ok", api.feed(2).blockingFirst());
    assertEquals("2", sent[0].queryParameter("page"));
    assertEquals("vni", sent[0].queryParameter("kpn"));
    assertEquals("s2", sent[0].queryParameter("sig"));
  }
}
