/*
 * Network clients the factory can create; Retrofit is the only value.
 */
package com.dj.dingjunmall.easypay.enums;

public enum NetworkClientType {
    Retrofit,
}
