/*
 * Declares the Retrofit endpoints that HttpManager.getApi() creates, each returning an Observable
 * for HttpManager.request. Paths resolve against UrlBuilder.host, and every call also gets
 * ParamsInterceptor's parameters and headers.
 */
package com.drarotro.http;

import com.drarotro.bean.RespBean;
import com.drarotro.bean.ScriptListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * likePost is a POST whose path lacks "authenticate", so AuthInterceptor fails it with 1007 when
 * no token is stored. Its likeId is inserted with encoded=true, so the caller must pass it already
 * URL-encoded.
 */
@Deprecated
public interface StickerApi {



    /**
     * 拉取热门表情
     */
    @GET("stickers/trending")
    Observable<ScriptListBean> getTrendingStickers(
            @Query("api_key") String api_key,
            @Query("limit") int limit
    );

    /**
     * 点赞
     *
     */
    @FormUrlEncoded
    @POST("users/{likeId}/likes/posts")
    Observable<RespBean> likePost(
            @Path(value = "likeId", encoded = true) String likeId,
            @FieldMap Map<String, String> options
    );

    /**
     * 搜索贴纸
     *
     * @param query 关键词
     * @param lang  语言
     */
    @GET("stickers/search")
    Observable<ScriptListBean> searchStickers(
            @Query("api_key") String api_key,
            @Query("q") String query,
            @Query("lang") String lang,
            @Query("limit") int limit,
            @Query("offset") int offset
    );
}
