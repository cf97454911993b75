/*
 * Carries a single code, kept as a string, which reads as null when unset.
 */
package com.dj.dingjunmall.http.bean.user;

public class BalancePayBean {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
