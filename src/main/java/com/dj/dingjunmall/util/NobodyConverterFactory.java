package com.dj.dingjunmall.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 只处理 NoBodyEntity：2xx 应答（正文可为空）转成一个 NoBodyEntity；其他类型返回 null，交给后面的 Gson
 */
public class NobodyConverterFactory extends Converter.Factory {

    public static Converter.Factory create() {
        return new NobodyConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != NoBodyEntity.class) {
            return null;
        }
        return new Converter<ResponseBody, NoBodyEntity>() {
            @Override
            public NoBodyEntity convert(ResponseBody value) {
                value.close();
                return new NoBodyEntity();
            }
        };
    }
}
