/*
 * Runs one WeChat or Alipay payment: requestPayInfo posts payParams through a network client and
 * stores the returned text as payInfo, and toPay stores the result listener. Whichever of the two
 * finishes second triggers pay, which picks the SDK path by payParams.getPayWay. The WeChat path
 * waits for a local broadcast and the Alipay path runs on a worker thread, and both report back
 * through the same OnPayResultListener. payInfo and the listener are fields of one instance, made
 * by newInstance.
 */
package com.dj.dingjunmall.easypay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.dj.dingjunmall.easypay.callback.OnPayInfoRequestListener;
import com.dj.dingjunmall.easypay.callback.OnPayResultListener;
import com.dj.dingjunmall.easypay.enums.PayWay;
import com.dj.dingjunmall.easypay.network.NetworkClientFactory;
import com.dj.dingjunmall.easypay.network.NetworkClientInterf;
import com.dj.dingjunmall.util.ConstantsUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * WeChat/Alipay pay: fetch the pay info (requestPayInfo), then to the SDK; toPay's listener gets the result.
 * Calls chain; paying starts when the info arrives
 */
public class EasyPay {
    /**
     * Local broadcast from WXPayEntryActivity
     */
    private static final String WECHAT_PAY_RESULT_ACTION = "sydj.taxi.passenger.WECHAT_PAY_RESULT_ACTION";
    private static final String WECHAT_PAY_RESULT_EXTRA = "sydj.taxi.passenger.WECHAT_PAY_RESULT_EXTRA";

    private PayParams payParams;
    /**
     * Null until the pay-info request succeeds; toPay uses it to tell whether it can pay at once.
     */
    private String payInfo = null;
    /**
     * Null until toPay is called; the success callback uses it to tell whether to pay at once.
     */
    private OnPayResultListener onPayResultListener = null;

    private EasyPay(PayParams payParams) {
        this.payParams = payParams;
    }

    public static EasyPay newInstance(PayParams payParams) {
        return new EasyPay(payParams);
    }

    /**
     * Calls the start hook synchronously before posting, then the success or failure hook when the
     * client answers. On success payInfo is stored before pay is attempted; if toPay was already
     * called, payment starts from this callback, otherwise toPay starts it later.
     */
    public EasyPay requestPayInfo(final OnPayInfoRequestListener onPayInfoRequestListener) {
        onPayInfoRequestListener.onPayInfoRequetStart();
        NetworkClientFactory.newClient(payParams.getNetworkClientType()).post(payParams, new NetworkClientInterf.CallBack() {
            @Override
            public void onSuccess(String json) {
                onPayInfoRequestListener.onPayInfoRequstSuccess();
                payInfo = json;
                if (onPayResultListener != null) pay();
            }

            @Override
            public void onFailure() {
                onPayInfoRequestListener.onPayInfoRequestFailure();
            }
        });
        return this;
    }

    /**
     * Example: toPay called while the request is pending stores the listener and returns, and the
     * later onSuccess sees it and pays. Called after success, it pays here at once.
     */
    public void toPay(OnPayResultListener onPayResultListener) {
        this.onPayResultListener = onPayResultListener;
        if (payInfo != null) pay();
    }

    private void pay() {
        // A PayWay with no case here does nothing, and the listener is never called.
        switch (payParams.getPayWay()) {
            case WechatPay:
                wechatPay();
                break;
            case AliPay:
                aliPay();
                break;
            default:
                break;
        }
    }

    /**
     * payInfo: WeChat pay params as JSON; WXPayEntryActivity broadcasts the result (errCode 0 paid, -2 cancel)
     */
    private void wechatPay() {
        PayReq req = new PayReq();
        // getString throws when a key is missing, so any absent field ends in onPayFailure with -1
        // before a receiver is registered.
        try {
            JSONObject json = new JSONObject(payInfo);
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
        } catch (JSONException e) {
            onPayResultListener.onPayFailure(PayWay.WechatPay, -1);
            return;
        }

        final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(payParams.getActivity().getApplicationContext());
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregistering on the first result means one broadcast is handled per payment; an
                // intent without the extra yields -1 and so a failure.
                localBroadcastManager.unregisterReceiver(this);
                int errCode = intent.getIntExtra(WECHAT_PAY_RESULT_EXTRA, -1);
                if (errCode == 0) {
                    onPayResultListener.onPaySuccess(PayWay.WechatPay);
                } else if (errCode == -2) {
                    onPayResultListener.onPayCancel(PayWay.WechatPay);
                } else {
                    onPayResultListener.onPayFailure(PayWay.WechatPay, errCode);
                }
            }
        };
        // Registered before sendReq so the receiver is in place before any result can be
        // broadcast.
        localBroadcastManager.registerReceiver(receiver, new IntentFilter(WECHAT_PAY_RESULT_ACTION));

        IWXAPI api = WXAPIFactory.createWXAPI(payParams.getActivity(), ConstantsUtil.APP_ID);
        api.registerApp(ConstantsUtil.APP_ID);
        // Not sent (e.g. no WeChat): no result comes
        if (!api.sendReq(req)) {
            localBroadcastManager.unregisterReceiver(receiver);
            onPayResultListener.onPayFailure(PayWay.WechatPay, -1);
        }
    }

    /**
     * payV2 blocks: run it off the main thread (resultStatus 9000 paid, 6001 cancel)
     */
    private void aliPay() {
        final Activity activity = payParams.getActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
                final String resultStatus = result.get("resultStatus");
                // Results are delivered on the UI thread, so listeners can touch views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(resultStatus)) {
                            onPayResultListener.onPaySuccess(PayWay.AliPay);
                        } else if ("6001".equals(resultStatus)) {
                            onPayResultListener.onPayCancel(PayWay.AliPay);
                        } else {
                            int errCode;
                            try {
                                // Other numeric codes pass through, e.g. 4000 reports failure
                                // 4000; a null or non-numeric resultStatus makes parseInt throw
                                // and reports -1.
                                errCode = Integer.parseInt(resultStatus);
                            } catch (NumberFormatException e) {
                                errCode = -1;
                            }
                            onPayResultListener.onPayFailure(PayWay.AliPay, errCode);
                        }
                    }
                });
            }
        }).start();
    }
}
