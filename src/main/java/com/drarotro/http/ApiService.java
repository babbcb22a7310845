/*
 * Declares Retrofit endpoints, each returning an RxJava Observable that emits the parsed response
 * bean: a form-encoded like request and two sticker list queries.
 */
package com.drarotro.http;

import com.drarotro.bean.RespBean;
import com.drarotro.bean.StickerListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Deprecated
public interface ApiService {

    /**
     * Encoded path means the id goes into the URL as given, without escaping; the map supplies the
     * form fields.
     */
    @POST("users/{likeId}/likes/posts")
    @retrofit2.http.FormUrlEncoded
    Observable<RespBean> likePost(
            @Path(value = "likeId", encoded = true) String id,
            @retrofit2.http.FieldMap Map<String, String> map
    );

    @retrofit2.http.GET("stickers/trending")
    Observable<StickerListBean> fetchTrendingStickers(@Query("api_key") String api_key, @Query("limit") int limit
    );


    @retrofit2.http.GET("stickers/search")
    Observable<StickerListBean> searchStickers(@Query("api_key") String api_key, @Query("q") String keyword, @Query("lang") String language, @Query("limit") int limit,
                        @Query("offset") int offset
    );

}
