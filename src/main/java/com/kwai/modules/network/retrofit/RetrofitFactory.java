/*
 * Assembles a Retrofit builder whose converters, client, base URL and scheduler all come from one
 * RetrofitConfig. Methods returning Observable pass through CustomAdapterFactory. It lets the
 * config replace the call, hands that call to the RxJava2 adapter, then lets the config wrap the
 * resulting Observable. The RxJava2 factory is registered after it, so the custom factory's
 * nextCallAdapter lookup reaches it.
 */
package com.kwai.modules.network.retrofit;

import com.kwai.modules.network.retrofit.converter.RequestFormConverterFactory;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitFactory {
    /**
     * Retrofit asks converter factories in registration order and uses the first non-null answer.
     * Scalars therefore handle String and primitive bodies before Gson. Gson answers for every
     * body type but adds no string converter, so RequestFormConverterFactory still supplies string
     * conversion for annotated parameters.
     */
    public static Retrofit.Builder newBuilder(final RetrofitConfig config) {
        return new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(config.buildGson()))
                .addConverterFactory(RequestFormConverterFactory.create())
                .addCallAdapterFactory(new CustomAdapterFactory() {
                    @Override
                    public Call<Object> buildCall(Call<Object> call) {
                        return config.buildCall(call);
                    }

                    @Override
                    public Observable<?> buildObservable(Observable<?> observable,
                                                         Call<Object> call,
                                                         Annotation[] annotations) {
                        return config.buildObservable(observable, call, annotations);
                    }
                }).addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(
                        config.getExecuteScheduler())
                ).baseUrl(config.buildBaseUrl()).client(config.buildClient());
    }

    /**
     * Subclasses provide the two hooks; get builds an adapter that sits around the next adapter in
     * line.
     */
    public static abstract class CustomAdapterFactory extends CallAdapter.Factory {
        public abstract Call<Object> buildCall(Call<Object> call);

        public abstract Observable<?> buildObservable(Observable<?> observable, Call<Object> call,
                                                      Annotation[] annotations);

        @SuppressWarnings("unchecked")
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations,
                                     Retrofit retrofit) {
            // Returning null tells Retrofit this factory does not handle the type, so
            // non-Observable methods fall through to other adapters.
            if (getRawType(returnType) != Observable.class) {
                return null;
            }
            // Skips this factory and finds the next adapter for the same type, normally the
            // RxJava2 one registered after it.
            final CallAdapter<?, ?> delegate = retrofit.nextCallAdapter(this, returnType, annotations);
            return new CallAdapter<Object, Object>() {

                @Override
                public Type responseType() {
                    return delegate.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    // The same replaced call is both what the delegate adapts and what
                    // buildObservable receives, so both hooks see one call object.
                    final Call<Object> configCall = buildCall(call);
                    Observable<?> observable =
                            (Observable<?>) ((CallAdapter<Object, ?>) delegate).adapt(configCall);
                    return buildObservable(observable, configCall, annotations);
                }
            };
        }
    }
}
