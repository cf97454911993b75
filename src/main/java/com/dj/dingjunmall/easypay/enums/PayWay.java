/*
 * Payment methods, each tagged with an int code that toString returns, so AliPay prints as "1".
 */
package com.dj.dingjunmall.easypay.enums;

public enum PayWay {

    /**
     * 微信支付
     */
    WechatPay(0),

    /**
     * 支付宝支付
     */
    AliPay(1),

    Balance(2),
    ;

    PayWay(int payway) {
        this.payway = payway;
    }

    int payway;

    @Override
    public String toString() {
        return String.valueOf(payway);
    }
}
