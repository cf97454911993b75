/*
 * Wraps one id string with a getter and setter; unset, it stays null.
 */
package com.dj.dingjunmall.http.request_bean.address;

public class AddressRequestBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
