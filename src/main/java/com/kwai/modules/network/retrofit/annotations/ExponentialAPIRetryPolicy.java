/*
 * Marks an interface method, readable at runtime, with exponential-backoff retry settings: the
 * base each wait grows by and the initial wait. Both have defaults, so a bare annotation is valid.
 */
package com.kwai.modules.network.retrofit.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 基于指数退避重试策略的API注解
 * Example:
 *      @ExponentialAPIRetryPolicy
 *      @FormUrlEncoded
 *      @POST("confirm/selection/list/upload")
 *      Call<Response<Void>> upload(@FieldMap Map<String, String> params);
 *
 * 该注解可以自定义指数等待的基数和初始等待时间
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExponentialAPIRetryPolicy {

    int exponentialBase() default 2;

    int initDelay() default 0;
}
