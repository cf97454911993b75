/*
 * Field annotation kept at runtime so reflection can read it while parameters are built. Its
 * string value defaults to empty.
 */
package com.dj.dingjunmall.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 解析POST请求时,对应的字段加上此注解则字段名和字段对应的值组成name=value的形式拼接成url字符串
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface RequestParametersKey {
    String value() default "";
}
