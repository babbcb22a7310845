// Stand-in for the Azeroth SDK's ResponseCallback: a request callback that logs the outcome;
// subclasses add their own handling.
package com.kwai.middleware.azeroth.network;

import android.util.Log;

import com.kwai.middleware.azeroth.utils.Callback;

public class ResponseCallback<T> implements Callback<T> {
    @Override
    public void onSuccess(T data) {
        Log.d("Azeroth", "request succeeded: " + data);
    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.w("Azeroth", "request failed", throwable);
    }
}
