/*
 * Callbacks for the start, success and failure of a pay-info request, none carrying data.
 */
package com.dj.dingjunmall.easypay.callback;

public interface OnPayInfoRequestListener {

    void onPayInfoRequetStart();

    void onPayInfoRequstSuccess();

    void onPayInfoRequestFailure();
}
