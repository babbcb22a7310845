/*
 * Retrofit interface for the startup request: a form-encoded POST to a full URL passed on each
 * call, with fields from the map, returned as an Observable.
 */
package com.kuaishou.krn.network;

import com.kuaishou.krn.response.BundlesResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * 启动接口
     */
    @FormUrlEncoded
    @POST
    Observable<BundlesResponse> fetchBundleList(@Url String url, @FieldMap Map<String, Object> params);
}
