/*
 * Holds a member id and a redeem code, both plain strings set and read through accessors and null
 * until set.
 */
package com.dj.dingjunmall.http.request_bean.user;

public class RedeemCodeRechargeRequestBean {
    private String memberId;
    private String redeemCode;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }
}
