/*
 * Describes one coupon: id and name, an amount and a minAmount as doubles, a validity span as
 * startDate and endDate longs, and a product-type string. It is Serializable, so a chosen coupon
 * can be written out as one object.
 */
package com.dj.dingjunmall.http.bean.coupon;

import java.io.Serializable;

public class CouponBean implements Serializable {
    private String id;
    private String name;
    private double amount;
    private double minAmount;
    /**
     * Both dates are kept as raw long values; no conversion happens here.
     */
    private long startDate;
    private long endDate;
    private String couponProductType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getCouponProductType() {
        return couponProductType;
    }

    public void setCouponProductType(String couponProductType) {
        this.couponProductType = couponProductType;
    }
}
