/*
 * Wraps one CouponBean, reached through getCoupon.
 */
package com.dj.dingjunmall.http.bean.coupon;

public class GetMeCouponBean {
    private CouponBean coupon;

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }
}
