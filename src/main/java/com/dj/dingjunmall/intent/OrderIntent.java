package com.dj.dingjunmall.intent;

import java.io.Serializable;

/**
 * OrderListActivity 的参数：status 为 null 表示全部订单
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
