/*
 * Holds a username and a code as strings, set and read through plain accessors, with no checks on
 * either value.
 */
package com.dj.dingjunmall.http.request_bean.login;

public class LoginCodeRequestBean {
    private String username;
    private String code;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
