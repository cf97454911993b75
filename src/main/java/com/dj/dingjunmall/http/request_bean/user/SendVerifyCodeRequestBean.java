/*
 * Holds the one mobile number to which a verification code is sent.
 */
package com.dj.dingjunmall.http.request_bean.user;

public class SendVerifyCodeRequestBean {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
