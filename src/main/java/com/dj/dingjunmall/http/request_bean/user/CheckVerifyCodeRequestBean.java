/*
 * Holds a mobile number and a verification code as strings, set and read through plain accessors;
 * neither is checked here.
 */
package com.dj.dingjunmall.http.request_bean.user;

public class CheckVerifyCodeRequestBean {
    private String mobile;
    private String code;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
