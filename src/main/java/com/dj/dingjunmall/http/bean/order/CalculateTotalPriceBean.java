/*
 * Pairs an int code with a double totalPrice; both read as 0 when never set, so a 0 code cannot be
 * told apart from an absent one.
 */
package com.dj.dingjunmall.http.bean.order;

public class CalculateTotalPriceBean {
    private int code;
    private double totalPrice;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
