/*
 * Contract for sending a payment request: post reports through CallBack either a response string
 * or a failure with no detail.
 */
package com.dj.dingjunmall.easypay.network;

import com.dj.dingjunmall.easypay.PayParams;

public interface NetworkClientInterf {

    public void post(PayParams payParams, CallBack callBack);

    public interface CallBack {
        void onSuccess(String json);

        void onFailure();
    }

}
