package com.drarotro.http;

import com.drarotro.bean.RespBean;
import com.drarotro.bean.StickerListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.b.o;
import retrofit2.b.s;
import retrofit2.b.t;

@Deprecated
public interface ApiService {

    @o(a = "users/{likeId}/likes/posts")
    @retrofit2.b.e
    Observable<RespBean> likePost(
            @s(a = "likeId", b = true) String id,
            @retrofit2.b.d Map<String, String> map
    );

    /**
     * The API key travels as a query value on both sticker calls; limit caps the result count.
     */
    @retrofit2.b.f(a = "stickers/trending")
    Observable<StickerListBean> fetchTrendingStickers(@t(a = "api_key") String api_key, @t(a = "limit") int limit
    );


    /**
     * Search pages through results with offset plus limit; q and lang are passed as given.
     */
    @retrofit2.b.f(a = "stickers/search")
    Observable<StickerListBean> searchStickers(@t(a = "api_key") String api_key, @t(a = "q") String keyword, @t(a = "lang") String language, @t(a = "limit") int limit,
                        @t(a = "offset") int offset
    );

}
