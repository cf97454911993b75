/*
 * Serializable, so it can be put whole into an Intent extra; status stays null until setStatus is
 * called.
 */
package com.dj.dingjunmall.intent;

import java.io.Serializable;

/**
 * OrderListActivity's args: null status means all orders
 */
public class OrderIntent implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
