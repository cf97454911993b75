/*
 * Sent as the request body to both prepay endpoints, carrying the order number and a channel that
 * the constructor sets to PAY_CHANNEL_ANDROID unless setPayChannel changes it.
 */
package com.dj.dingjunmall.easypay.bean;

public class PayRequestBean {

    public static final String PAY_CHANNEL_ANDROID = "APP_ANDROID";

    private String orderNumber;
    private String payChannel;

    public PayRequestBean() {
        payChannel = PAY_CHANNEL_ANDROID;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }
}
