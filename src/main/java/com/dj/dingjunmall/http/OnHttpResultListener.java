/*
 * Receives a request's body on success, or its error details on failure.
 */
package com.dj.dingjunmall.http;

import com.dj.dingjunmall.http.bean.ErrorResult;

/**
 * description:网络请求结果监听
 */
public interface OnHttpResultListener<T> {
    void onResponse(T body);

    void onFailure(ErrorResult errorResult, Throwable t);
}
