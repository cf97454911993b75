/*
 * Holds what identifies a created order: its id, its order number and a payment status, all
 * strings with no checks, so an unset one reads as null.
 */
package com.dj.dingjunmall.http.bean.order;

public class CreateOrderBean {
    private String id;
    private String orderNumber;
    private String paymentStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }
}
