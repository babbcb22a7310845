/*
 * Names, on a method parameter, the Converter class that RequestFormConverterFactory instantiates
 * to turn that parameter's values into strings, for example a FieldMap of objects.
 */
package com.kwai.modules.network.retrofit.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import retrofit2.Converter;

/**
 * 自定义FormUrlEncoded请求类型
 *
 * Example:
 * @POST("test/upload")
 * @FormUrlEncoded                                 //必须声明使用表单方式提交
 * Observable<Response<Void>> testUpload(
 *      @StringConverterAdapter(Func1.class) //自定义转换器，将value转成String
 *      @FieldMap Map<String,Object> params);
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface StringConverterAdapter {
    /**
     * Needs a no-argument constructor the factory can call through newInstance; if creation fails,
     * the factory returns null.
     */
    Class<? extends Converter> value();
}
