/*
 * Wraps one string field of a WeChat prepay response, stored and returned unchanged.
 */
package com.dj.dingjunmall.easypay.bean;

/**
 * JSONStr holds the WeChat app-pay parameters as a JSON string.
 */
public class GetWechatPrePayInfoBean {
    private String JSONStr;

    public String getJSONStr() {
        return JSONStr;
    }

    public void setJSONStr(String JSONStr) {
        this.JSONStr = JSONStr;
    }
}
