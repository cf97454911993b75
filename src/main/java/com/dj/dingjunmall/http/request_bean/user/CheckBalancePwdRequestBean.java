/*
 * Holds an id and a balance password as plain strings, set and read through accessors with no
 * validation.
 */
package com.dj.dingjunmall.http.request_bean.user;

public class CheckBalancePwdRequestBean {
    private String id;
    private String balancePassword;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBalancePassword() {
        return balancePassword;
    }

    public void setBalancePassword(String balancePassword) {
        this.balancePassword = balancePassword;
    }
}
