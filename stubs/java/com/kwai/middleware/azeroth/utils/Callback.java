// Stand-in for the Azeroth SDK's request Callback.
package com.kwai.middleware.azeroth.utils;

public interface Callback {
    void onSuccess(Object data);

    void onFailure(Throwable throwable);
}
