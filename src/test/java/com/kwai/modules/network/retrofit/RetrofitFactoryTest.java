/*
 * A plain JUnit test of RetrofitFactory with an OkHttp client whose interceptor answers each path
 * with a canned body. It checks that a String method gets the text body as it is and that a method
 * returning Item is filled from JSON by Gson. It also checks that the config's buildCall and
 * buildObservable hooks run for the calls.
 */
package com.kwai.modules.network.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

import org.junit.Test;

public class RetrofitFactoryTest {
  interface Api {
    @GET("text")
    Observable<String> text();

    @GET("json")
    Observable<Item> item();
  }

  static class Item {
    String name;
  }

  /** Answers every request with the path's canned body, as the server would. */
  private static OkHttpClient client() {
    return new OkHttpClient.Builder().addInterceptor(chain -> {
      String path = chain.request().url().encodedPath();
      // Both bodies are sent as text/plain, so the media type gives the converters nothing to tell
      // them apart by.
      String body = path.endsWith("/json") ? "{\"name\":\"clip\"}" : "plain text, not json";
      return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
          .code(200).message("OK")
          .body(ResponseBody.create(MediaType.parse("text/plain"), body)).build();
    }).build();
  }

  @Test
  public void scalarsComeBeforeGsonAndTheConfigWrapsEveryObservableCall() {
    List<String> seen = new ArrayList<>();
    RetrofitConfig config = new RetrofitConfig() {
      public OkHttpClient buildClient() { return client(); }
      public String buildBaseUrl() { return "http://127.0.0.1/"; }
      public Gson buildGson() { return new Gson(); }
      // No params object, so this config adds no common params.
      public Params buildParams() { return null; }
      public Scheduler getExecuteScheduler() { return Schedulers.trampoline(); }
      public Call<Object> buildCall(Call<Object> call) {
        seen.add("call " + call.request().url().encodedPath());
        return call;
      }
      public Observable<?> buildObservable(Observable<?> observable, Call<Object> call,
          Annotation[] annotations) {
        seen.add("observable");
        return observable;
      }
    };
    Api api = RetrofitFactory.newBuilder(config).build().create(Api.class);

    // The body is not JSON, so getting it back word for word shows that the String method is not
    // parsed by Gson.
    assertEquals("plain text, not json", api.text().blockingFirst());
    assertEquals("clip", api.item().blockingFirst().name);
    assertTrue(seen.contains("call /text"));
    // Four entries, as two calls that each pass through both hooks once would give.
    assertEquals(4, seen.size());
  }
}
