/*
 * Holds one lazily created Retrofit client for StickerApi and the pipeline that runs its calls.
 * Each OkHttp request passes through logging, ParamsInterceptor and AuthInterceptor in that order.
 * request() subscribes on the IO scheduler and delivers on the main thread. Along the way, any
 * response whose status is not "200" becomes a ServerException, and every error is mapped to a
 * ResponeThrowable before ResponseObserver sees it.
 */
package com.drarotro.http;

import android.text.TextUtils;

import com.drarotro.bean.RespBean;
import com.drarotro.cdn.UrlBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpManager {

    private StickerApi api;
    private Retrofit retrofit;

    /**
     * Runs once through InstanceHolder. loggingInterceptor is declared at the bottom, but as an
     * instance field initializer it is already set when this body runs. Interceptors run in the
     * order added, so logging sees the request before ParamsInterceptor adds its parameters and
     * headers. Retrofit tries converters in order: scalars takes String and primitive bodies, and
     * Gson takes the rest.
     */
    private HttpManager() {
        // 日志拦截
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //定制OkHttp
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                //添加日志拦截器
                .addInterceptor(loggingInterceptor)
                // Add params.
                .addInterceptor(new ParamsInterceptor())
                //添加授权拦截器
                .addInterceptor(new AuthInterceptor())
                //连接超时
                .connectTimeout(10, TimeUnit.SECONDS)
                //读取数据超时
                .readTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        //构建出OkHttpClient
        OkHttpClient client = httpClientBuilder.build();
        //构建者模式
        retrofit = new Retrofit.Builder()
                //设置OKHttpClient
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                //添加base_url
                .baseUrl(UrlBuilder.host)
                .build();
        //拿到对应的请求接口
        api = retrofit.create(StickerApi.class);
    }

    public <T extends RespBean> void request(Observable<T> observable, ResponseObserver<T> observer) {
        // Scheduling is composed before error handling, so ResultChecker and ErrorMapper run on
        // the main thread.
        observable.compose(ioToMainTransformer())
                .compose(errorHandlingTransformer())
                .subscribe(observer);
    }

    private static ObservableSource applySchedulers(Observable thisOb){
        return thisOb.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> ObservableTransformer<T, T> ioToMainTransformer(){
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable thisObservable) {
                return applySchedulers(thisObservable);
            }
        };
    }

    /* 检查并转换错误 */
    private static <T extends RespBean> ObservableTransformer<T, T> errorHandlingTransformer(){
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // map throws for a bad status, and onErrorResumeNext then converts that error,
                // along with any upstream error, into a ResponeThrowable.
                return upstream.map(new ResultChecker<T>())
                        .onErrorResumeNext(new ErrorMapper<T>());
            }
        };
    }

    /* 检查错误码 */
    private static class ResultChecker<T extends RespBean> implements Function<T, T> {

        @Override
        public T apply(T t) throws Exception {
            // Example: status "401" with message "expired" throws ServerException("401",
            // "expired"); a null or empty status also fails this check and becomes "0", and an
            // empty message becomes "".
            if(!TextUtils.equals(t.getStatus(), "200")) {
                throw new  ExceptionHandle.ServerException(
                        !TextUtils.isEmpty(t.getStatus()) ? t.getStatus() : "0",
                        !TextUtils.isEmpty(t.getMessage()) ? t.getMessage() : ""
                );
            }
            return t;
        }
    }

    private static class ErrorMapper<T> implements Function<Throwable, Observable<T>> {
        public Observable<T> mapError(Throwable throwable) throws Exception {
            // The error is re-emitted rather than swallowed, so the observer's onError receives a
            // ResponeThrowable.
            return Observable.error(ExceptionHandle.toResponseThrowable(throwable));
        }

        @Override
        public Observable<T> apply(Throwable throwable) throws Exception {
            return mapError(throwable);
        }
    }

    public StickerApi getApi() {
        return api;
    }

    public static HttpManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Initialization-on-demand holder: the JVM builds the instance on the first getInstance() call
     * and does so only once across threads.
     */
    private static class InstanceHolder {
        public static final HttpManager instance = new HttpManager();
    }


    /**
     * Level BODY is set in the constructor, but this Logger's log method is empty, so nothing is
     * written.
     */
    private HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String s) {
        }
    });
}
