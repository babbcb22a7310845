/*
 * Wraps a Retrofit Call and forwards every operation to it. On a successful sync or async result
 * whose body is a Response, it first attaches the underlying OkHttp response to that body.
 * Failures pass through unchanged.
 */
package com.kwai.modules.network.retrofit.model;

import java.io.IOException;

import okhttp3.Request;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;

public class ResponseCall<T> implements Call<T> {

  public final Call<T> mRawCall;

  public ResponseCall(Call<T> call) {
    mRawCall = call;
  }

  @Override
  public retrofit2.Response<T> execute() throws IOException {
    final retrofit2.Response<T> raw = mRawCall.execute();
    final T body = raw.body();
    // The raw response is attached before execute returns, so callers can read it from the body
    // right away.
    if (body instanceof Response) {
      ((Response) body).setRawResponse(raw.raw());
    }
    return raw;
  }

  @Override
  public void enqueue(final Callback<T> callback) {
    mRawCall.enqueue(new Callback<T>() {
      @Override
      public void onResponse(Call<T> call, retrofit2.Response<T> response) {
        final T body = response.body();
        // This runs before the caller's onResponse, so the callback already sees the raw response
        // on the body.
        if (body instanceof Response) {
          ((Response) body).setRawResponse(response.raw());
        }
        callback.onResponse(call, response);
      }

      @Override
      public void onFailure(Call<T> call, Throwable t) {
        callback.onFailure(call, t);
      }
    });
  }

  @Override
  public boolean isExecuted() {
    return mRawCall.isExecuted();
  }

  @Override
  public void cancel() {
    mRawCall.cancel();
  }

  @Override
  public boolean isCanceled() {
    return mRawCall.isCanceled();
  }

  @Override
  public Call<T> clone() {
    // Wrapping the clone keeps the same raw-response behaviour on retried calls.
    return new ResponseCall<>(mRawCall.clone());
  }

  @Override
  public Request request() {
    return mRawCall.request();
  }

  @Override
  public Timeout timeout() {
    return mRawCall.timeout();
  }

}
