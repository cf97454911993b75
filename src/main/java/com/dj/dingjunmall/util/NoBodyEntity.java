/*
 * Empty object used for requests that carry headers but no body.
 */
package com.dj.dingjunmall.util;

/**
 * Description:只有http的请求头，没有请求正文
 */
public class NoBodyEntity {
    public NoBodyEntity() {
    }
}
