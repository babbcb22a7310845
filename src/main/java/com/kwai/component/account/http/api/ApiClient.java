/*
 * Builds and sends the account HTTP calls. Subclasses fill a parameter map with getCommonParams or
 * addCommonParams and turn it into a Request with buildJsonPostRequest or buildGetRequest. They
 * pass that Request to request, which runs it on an io thread, decodes it through handleResponse
 * and emits on the Android main thread. URLs use the current entry of hosts, and every second
 * failed request moves to the next host. The cookie jar resends device, app and token values with
 * every call, read from the account manager at request time.
 */
package com.kwai.component.account.http.api;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kwai.common.util.LanguageUtils;
import com.kwai.component.account.AccountManager;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.component.account.gson.GsonProvider;
import com.kwai.component.account.http.KwaiException;
import com.kwai.component.account.http.RequestInterceptor;
import com.kwai.component.account.http.response.AccountResponse;
import com.kwai.component.account.http.response.AccountResponseDeserializer;
import com.kwai.component.account.http.response.BaseResponse;
import com.kwai.module.component.log.LogFacade;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiClient {

  /**
   * Formatted with the kpn: for kpn "abc" the keys become "abc.api.visitor_st" and "abc.api_st".
   * They are used both for query parameters and for cookies.
   */
  public String visitorTokenKeyFormat = "%s.api.visitor_st";
  public String tokenKeyFormat = "%s.api_st";

  /**
   * Http client for all kinds of request.
   */
  protected final OkHttpClient httpClient;

  /**
   * Decimal formatter with up to six fraction digits.
   */
  private final DecimalFormat decimalFormat;

  /**
   * The app host is an array, once the request fails repeatedly, try another host.
   */
  protected final List<String> hosts;

  /**
   * The index of 'hosts' which pointing to current host.
   */
  private int hostIndex = 0;

  /**
   * Read again on every parameter and cookie build, so token changes take effect on the next
   * request without rebuilding the client.
   */
  protected AccountManager accountManager;

  /**
   * The counter of failed requests.
   */
  private int failureCount;

  /**
   * Timeouts come from the account manager in milliseconds. The hosts list is taken as given and
   * needs at least one entry before currentHost is called.
   */
  public ApiClient(AccountManager accountManager) {

    this.accountManager = accountManager;

    final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(this.accountManager.getConnectTimeout(),
        TimeUnit.MILLISECONDS);
    builder.readTimeout(this.accountManager.getReadTimeout(),
        TimeUnit.MILLISECONDS);
    builder.writeTimeout(this.accountManager.getWriteTimeout(),
        TimeUnit.MILLISECONDS);
    // Every call passes through RequestInterceptor and ApiCookieJar, so cookie values travel in
    // addition to the query parameters.
    builder.addInterceptor(new RequestInterceptor());

    builder.cookieJar(new ApiCookieJar());

    httpClient = builder.build();

    decimalFormat = new DecimalFormat("#", new DecimalFormatSymbols(Locale.US));
    decimalFormat.setMaximumFractionDigits(6);

    hosts = accountManager.getHosts();
  }

  /**
   * Issue a http request and return an observable response.
   *
   * @param request A request to be issued.
   */
  protected <T extends BaseResponse> Observable<T> request(final Request request, final Type clazz) {
    // Nothing is sent until subscription, and each subscription runs the call again.
    return Observable.create(new ObservableOnSubscribe<T>() {
      @Override
      public void subscribe(final ObservableEmitter<T> emitter) {
        final String url = request.url().toString();
        try {
          // Blocking execute; it is kept off the main thread by subscribeOn(Schedulers.io()).
          Response response = httpClient.newCall(request).execute();
          try {
            handleResponse(response, url, new Consumer<T>() {
              @Override
              public void accept(T t) {
                emit(t);
              }

              public void emit(T t) {
                emitter.onNext(t);
              }
            }, clazz);
          } finally {
            // The response is closed after handleResponse has read it, even when parsing throws,
            // and before onComplete is signalled.
            response.close();
          }
          emitter.onComplete();
        } catch (Exception e) {
          // Any failure, including a KwaiException for a result other than 1, goes to onError and
          // also counts toward host rotation.
          emitter.onError(e);
          onRequestFailed();
        }
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Handle the http response.
   */
  <T extends BaseResponse> void handleResponse(Response response, String url, Consumer<T> onNext,
      Type clazz)
      throws IOException, KwaiException {

    if (response.isSuccessful()) {
      String text = response.body().string();
      T baseResponse;

		  // For a plain class, Gson's TypeToken yields the Class object itself, so this reference
		  // check matches AccountResponse requested through an anonymous TypeToken.
		  if(clazz == TypeToken.get(AccountResponse.class).getType()) {
			  // Registers the deserializer on the shared GsonProvider builder, then creates a Gson
			  // for this parse.
			  Gson gson = GsonProvider.gsonBuilder
				  .registerTypeAdapter(AccountResponse.class, new AccountResponseDeserializer())
				  .create();
			  baseResponse = gson.fromJson(text, clazz);
		  } else {
			  baseResponse = GsonProvider.gson.fromJson(text, clazz);
		  }

      // A result of 1 is the only success value. Any other result is raised as a KwaiException
      // carrying the parsed response.
      if (baseResponse != null && baseResponse.getResult() == 1) {
        try {
          onNext.accept(baseResponse);
        } catch (Exception ex) {
          // Exceptions from the consumer are rethrown as IOException, and an existing IOException
          // is kept as it is.
          throw toIOException(ex);
        }
      } else {
        throw new KwaiException(baseResponse);
      }
    } else if (400 <= response.code() && response.code() < 600) {
      // The request hit the host, but the host returns a server error.
      throw new IOException(
          url + " failed : Server error (" + response.code() + ", " + response.message() + ")");
    } else {
      // Reached for codes outside 2xx and 400–599, such as a 3xx that was not followed.
      throw new IOException(url + " failed for unknown reasons.");
    }
  }


  /**
   * build query string
   */
  String buildQueryString(Map<String, Object> params) {
    // Joins entries in the map's iteration order, which for a HashMap is unspecified. A null value
    // gives an empty value, so {phone=null} becomes "phone=". Values are UTF-8 URL-encoded but
    // keys are not: {name="a b"} becomes "name=a+b".
    List<String> query = new ArrayList<>();
    for (Map.Entry<String, Object> param : params.entrySet()) {
      String encoded = "";
      final Object v = param.getValue();
      if (v != null) {
        try {
          encoded = URLEncoder.encode(v.toString(), "utf-8");
		    } catch (UnsupportedEncodingException e) {
			    e.printStackTrace();
		    }
      }
      query.add(param.getKey() + "=" + encoded);
    }
    return TextUtils.join("&", query);
  }

  /**
   * Build a http get request.
   *
   * @param path The url path.
   * @param params The request params.
   */
  protected Request buildGetRequest(String path, Map<String, Object> params) {
	    String url = toFullUrl(path);
      String query;

      query= buildQueryString(params);

      // A "?" is always appended, so empty params give a URL ending in "?". X-REQUESTID is the
      // elapsed-realtime milliseconds, so two requests in the same millisecond share an id.
      Request.Builder builder = new Request.Builder()
            .addHeader("Connection", "keep-alive")
            .addHeader("X-REQUESTID", Long.toString(SystemClock.elapsedRealtime()))
            .addHeader("Accept-Language", LanguageUtils.getLanguage())
            .url(url + "?" + query);
      builder.get();

      return builder.build();

  }

  /**
   * Build a http post request.
   *
   * @param path The url path.
   * @param query The query string appended to the url.
   * @param body The request body.
   */
  protected Request buildPostRequest(String path, String query, RequestBody body) {

    // The query follows a "?" on the URL even when it is empty.
    Request.Builder builder = new Request.Builder()
        .addHeader("Connection", "keep-alive")
        .addHeader("X-REQUESTID", Long.toString(SystemClock.elapsedRealtime()))
        .addHeader("Accept-Language", LanguageUtils.getLanguage())
        .url(toFullUrl(path) + "?" + query);

    builder.post(body);

    return builder.build();
  }

  /**
   * Build a http post request with application/json content type.
   *
   * @param path The url path.
   * @param params The request params.
   */
  protected Request buildJsonPostRequest(String path, Map<String, Object> params) {

      String query = buildQueryString(params);
    // The same encoded key=value text is both appended to the URL and sent as the body, labelled
    // application/json. For {type=1}, both carry "type=1".
    return buildPostRequest(path, query, RequestBody.create(MediaType.parse("application/json"), query));
  }

  protected Map<String, Object>  getCommonParams(){
	  return addCommonParams(null);
  }
  protected Map<String, Object> addCommonParams(Map<String, Object> params){

	  // A supplied map is filled in place and returned, so the caller's map gains these keys and
	  // loses its own values under the same names.
	  Map<String, Object> tmpParams = params != null ? params : new HashMap<String, Object>();
	  tmpParams.put("os", "android");
	  // Without an account manager, only os is set.
	  if(accountManager != null) {
		  tmpParams.put("did", accountManager.getDeviceId());
		  tmpParams.put("sys", "ANDROID_" + Build.VERSION.RELEASE);
		  tmpParams
				  .put("mod", Build.MANUFACTURER + "(" + Build.MODEL + ")");
		  tmpParams.put("language", LanguageUtils.getLanguage());

		  // sid is added only when it is non-empty, so a missing session leaves the key out.
		  if (!TextUtils.isEmpty(accountManager.getSid())) {
			  tmpParams.put("sid", accountManager.getSid());
		  }
		  tmpParams.put("c", accountManager.getChannel());
		  tmpParams.put("imAppId", accountManager.getImAppId());
		  tmpParams.put("appver", accountManager.getAppVersion());
		  tmpParams.put("kpn", accountManager.getKpn());
		  tmpParams.put("kpf", accountManager.getKpf());

		  // Token parameters need both an account and token info. Visitors send the token under
		  // the visitor key; other users also send passToken and use the regular token key.
		  if (accountManager.getAccount() != null && accountManager.getTokenInfo() != null) {
			  TokenInfo token = accountManager.getTokenInfo();
			  boolean isVisitor = accountManager.isVisitor();
			  tmpParams.put("userId", token.getUserId());

			  if (isVisitor) {
				  tmpParams.put(
						  String.format(visitorTokenKeyFormat, accountManager.getKpn()),
						  token.getToken());
			  } else {
				  tmpParams.put("passToken", token.getPassToken());
				  tmpParams.put(String.format(tokenKeyFormat, accountManager.getKpn()),
						  token.getToken());
			  }
		  }
	  }

	  return tmpParams;
  }

  /**
   * Count a failed request and switch to the next host after two failures.
   */
  synchronized void onRequestFailed() {
    // The first failure sets the counter to 1 with no change; the second resets it to 0 and
    // advances hostIndex. Success does not clear the counter, so any two failures rotate.
    if (++failureCount >= 2) {
      failureCount = 0;
      rotateHost();
    }
  }

  String toFullUrl(String path) {
    // A null or empty path is returned unchanged. A path containing "http" anywhere is taken as a
    // full URL and gets no host prefix.
    if (!TextUtils.isEmpty(path)) {
        if(!path.contains("http"))
        {
        	if(accountManager.isHttpsEnabled()) {
				path = "https://" + currentHost() + path;
			} else {
				path = "http://" + currentHost() + path;
			}
		}

      LogFacade.error("dev@test","getPathUrl->" + path);
    }

    return path;
  }

  /**
   * Return the current host.
   *
   */
  synchronized String currentHost() {
    // Synchronized with rotateHost so both share hostIndex consistently. An empty hosts list makes
    // get throw IndexOutOfBoundsException.
    return hosts.get(hostIndex);
  }

  IOException toIOException(Throwable ex) {
    if (ex instanceof IOException) {
      return (IOException) ex;
    } else {
      return new IOException(ex);
    }
  }

  /**
   * Switch to the next host.
   */
  synchronized void rotateHost() {
    // Wraps around: with three hosts, index 2 goes back to 0.
    hostIndex = (hostIndex + 1) % hosts.size();
  }


	/**
	 * Drops cookies sent by the server and builds a fresh list for each request from the account
	 * manager, scoped to the request's host.
	 */
	public class ApiCookieJar implements CookieJar {
		@Override
		public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

		}
  @Override
  public List<Cookie> loadForRequest(HttpUrl url) {
    List<Cookie> cookies = new ArrayList<>();
    if(accountManager != null) {
      cookies.add(newCookie("did", accountManager.getDeviceId(), url.host()));
      cookies.add(newCookie("os", "android", url.host()));
      cookies.add(
          newCookie("sys", "ANDROID_" + Build.VERSION.RELEASE, url.host()));
      cookies.add(newCookie("mod", Build.MANUFACTURER + "(" + Build.MODEL + ")", url.host()));
      cookies.add(newCookie("language", LanguageUtils.getLanguage(), url.host()));

      if (!TextUtils.isEmpty(accountManager.getSid())) {
        cookies.add(
            newCookie("sid", accountManager.getSid(), url.host()));
      }
      cookies.add(newCookie("c", accountManager.getChannel(), url.host()));
      cookies.add(
          newCookie("imAppId", accountManager.getImAppId(), url.host()));
      cookies.add(
          newCookie("kpn", accountManager.getKpn(), url.host()));
      cookies.add(
          newCookie("appver", accountManager.getAppVersion(), url.host()));

		// Follows the addCommonParams token rules, sending userId in both branches, but the
		// cookies carry no kpf.
		if (accountManager.getAccount() != null && accountManager.getTokenInfo() != null) {
			TokenInfo token = accountManager.getTokenInfo();
			boolean isVisitor = accountManager.isVisitor();

			if (isVisitor) {
				cookies.add(newCookie("userId", token.getUserId(),
						url.host()));
				cookies.add(newCookie(String.format(visitorTokenKeyFormat, accountManager.getKpn()),
						token.getToken(), url.host()));
			} else {
				cookies.add(
						newCookie("passToken", token.getPassToken(), url.host()));
				cookies.add(newCookie("userId", token.getUserId(),
						url.host()));
				cookies.add(newCookie(String.format(tokenKeyFormat, accountManager.getKpn()),
						token.getToken(), url.host()));
			}
		}
    }
    return cookies;
  }

  private Cookie newCookie(String name, String value, String host){
    // Only domain, name and value are set, so OkHttp's defaults fill in path and expiry and the
    // cookie is not persistent.
    return new Cookie.Builder().domain(host).name(name).value(value).build();
  }
}
}
