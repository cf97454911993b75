/*
 * Runtime-retained field marker, so reflection can find it. Its boolean value defaults to true, so
 * a bare annotation needs no argument.
 */
package com.dj.dingjunmall.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 解析POST请求时,对应的字段加上此注解则此字段不用于生成参数
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface RequestParametersIgnore {
    boolean value() default true;
}
