/*
 * Supplies Retrofit string converters for parameters tagged with StringConverterAdapter by
 * creating the named Converter class. Untagged parameters get Converter.Factory's default answer.
 */
package com.kwai.modules.network.retrofit.converter;

import com.kwai.modules.network.retrofit.annotations.StringConverterAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class RequestFormConverterFactory extends Converter.Factory {

    public static RequestFormConverterFactory create() {
        return new RequestFormConverterFactory();
    }

    @Override
    public Converter<?, String> stringConverter(Type type,
                                                Annotation[] annotations,
                                                Retrofit retrofit) {
        Class<? extends Converter> clazz = null;
        // Only the first StringConverterAdapter among the annotations is used.
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().equals(StringConverterAdapter.class)) {
                clazz = ((StringConverterAdapter) annotation).value();
                break;
            }
        }
        if (clazz == null) {
            return super.stringConverter(type, annotations, retrofit);
        } else {
            try {
                // A new converter is created on each request from Retrofit. If construction fails,
                // the stack trace is printed and null is returned, which Retrofit reads as this
                // factory offering no converter.
                return clazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
