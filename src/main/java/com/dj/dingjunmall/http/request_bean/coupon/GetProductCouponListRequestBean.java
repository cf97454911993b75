/*
 * Holds a single member id, set and read through a plain getter and setter.
 */
package com.dj.dingjunmall.http.request_bean.coupon;

public class GetProductCouponListRequestBean {
    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
