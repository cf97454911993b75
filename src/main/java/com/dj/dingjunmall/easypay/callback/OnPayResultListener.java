/*
 * Reports how a payment ended, tagged with its PayWay; only a failure adds an integer error code.
 */
package com.dj.dingjunmall.easypay.callback;

import com.dj.dingjunmall.easypay.enums.PayWay;

public interface OnPayResultListener {

    void onPaySuccess(PayWay payWay);

    void onPayFailure(PayWay payWay, int errorCode);

    void onPayCancel(PayWay payWay);
}
