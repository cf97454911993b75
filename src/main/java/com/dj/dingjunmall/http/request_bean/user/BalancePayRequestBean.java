/*
 * Holds an id, a balance password and an order form id, all as strings; through HttpRequest each
 * non-null field is sent under its own field name, so the password goes out under the key
 * balancePassword.
 */
package com.dj.dingjunmall.http.request_bean.user;

public class BalancePayRequestBean {

    private String id;
    private String balancePassword;
    private String orderFormId;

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

    public String getOrderFormId() {
        return orderFormId;
    }

    public void setOrderFormId(String orderFormId) {
        this.orderFormId = orderFormId;
    }
}
