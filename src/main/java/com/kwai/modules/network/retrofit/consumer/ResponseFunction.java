/*
 * RxJava mapping step that unwraps a model Response into its body, turning a stream of responses
 * into bodies.
 */
package com.kwai.modules.network.retrofit.consumer;

import com.kwai.modules.network.retrofit.model.Response;

import io.reactivex.functions.Function;

public class ResponseFunction<T> implements Function<Response<T>, T> {

    @Override
    public T apply(Response<T> response) throws Exception {
        return response.body();
    }
}
