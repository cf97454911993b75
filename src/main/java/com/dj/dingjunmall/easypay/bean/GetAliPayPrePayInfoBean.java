/*
 * Holds a single body string from an Alipay prepay response, with plain get and set.
 */
package com.dj.dingjunmall.easypay.bean;

public class GetAliPayPrePayInfoBean {
    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
