/*
 * Request methods a payment call can use; Post is the only value.
 */
package com.dj.dingjunmall.easypay.enums;

public enum HttpType {
    Post,
}
