/*
 * Retrofit converter factory that turns a response into a NoBodyEntity without reading the body.
 */
package com.dj.dingjunmall.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * NoBodyEntity only: a 2xx answer (body may be empty) becomes one; other types return null, for Gson
 */
public class NobodyConverterFactory extends Converter.Factory {

    public static Converter.Factory create() {
        return new NobodyConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Compared by identity with the class, so subclasses or generic wrappers fall through to
        // later factories; register this factory before any converter that accepts every type.
        if (type != NoBodyEntity.class) {
            return null;
        }
        return new Converter<ResponseBody, NoBodyEntity>() {
            @Override
            public NoBodyEntity convert(ResponseBody value) {
                // Closing releases the underlying connection even though nothing is read.
                value.close();
                return new NoBodyEntity();
            }
        };
    }
}
