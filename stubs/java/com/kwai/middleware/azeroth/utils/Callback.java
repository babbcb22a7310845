// Stand-in for the Azeroth SDK's request Callback.
package com.kwai.middleware.azeroth.utils;

public interface Callback<T> {
    void onSuccess(T data);

    void onFailure(Throwable throwable);
}
