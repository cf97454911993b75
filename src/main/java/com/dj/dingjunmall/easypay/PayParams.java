/*
 * Holds one payment request's settings: the Activity, pay way, order id, HTTP method, network
 * client type and base URL. Its setters are private, so values come in only through the nested
 * Builder, whose build() copies them into a new instance that offers no public way to change them.
 * RetrofitClient reads the getters when it sends the request.
 */
package com.dj.dingjunmall.easypay;

import android.app.Activity;

import com.dj.dingjunmall.easypay.enums.HttpType;
import com.dj.dingjunmall.easypay.enums.NetworkClientType;
import com.dj.dingjunmall.easypay.enums.PayWay;

public class PayParams {

    private Activity mActivity;
    private PayWay payWay;
    private String orderId;
    /**
     * These are field defaults; build() keeps them where the Builder leaves its value unset.
     */
    private HttpType mHttpType = HttpType.Post;
    private NetworkClientType mNetworkClientType = NetworkClientType.Retrofit;
    private String mApiUrl;

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Private setters like this one can still be called from the nested Builder, which is their
     * only caller in the code shown.
     */
    private void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public PayWay getPayWay() {
        return payWay;
    }

    private void setPayWay(PayWay payWay) {
        this.payWay = payWay;
    }

    public String getOrderId() {
        return orderId;
    }

    private void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public HttpType getHttpType() {
        return mHttpType;
    }

    private void setHttpType(HttpType httpType) {
        this.mHttpType = httpType;
    }

    public NetworkClientType getNetworkClientType() {
        return mNetworkClientType;
    }

    private void setNetworkClientType(NetworkClientType networkClientType) {
        this.mNetworkClientType = networkClientType;
    }

    /**
     * RetrofitClient passes this to Retrofit as the base URL that the endpoint paths resolve
     * against; it stays null unless requestBaseUrl was called.
     */
    public String getApiUrl() {
        return mApiUrl;
    }

    private void setApiUrl(String apiUrl) {
        this.mApiUrl = apiUrl;
    }

    /**
     * Each chained setter stores one value and returns this, so calls can come in any order and a
     * repeated call to the same setter overwrites the earlier value.
     */
    static public class Builder {

        Activity mActivity;
        PayWay payWay;
        String orderId;
        HttpType httpType;
        NetworkClientType mNetworkClientType;
        String apiUrl;

        /**
         * The Activity is the only value taken up front, and nothing checks it for null.
         */
        public Builder(Activity mActivity) {
            this.mActivity = mActivity;
        }

        public Builder payWay(PayWay payWay) {
            this.payWay = payWay;
            return this;
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder httpType(HttpType httpType) {
            this.httpType = httpType;
            return this;
        }

        /**
         * Despite its name, this stores the NetworkClientType that NetworkClientFactory uses to
         * pick the client it builds.
         */
        public Builder httpClientType(NetworkClientType httpClientType) {
            this.mNetworkClientType = httpClientType;
            return this;
        }

        public Builder requestBaseUrl(String apiUrl) {
            this.apiUrl = apiUrl;
            return this;
        }

        /**
         * Copies the Builder fields, keeping the defaults for an unset HTTP or client type, without
         * other checks, so a missing pay way, order id or URL shows up only when the request is sent.
         */
        public PayParams build() {
            PayParams payParams = new PayParams();
            payParams.setActivity(mActivity);
            payParams.setPayWay(payWay);
            payParams.setOrderId(orderId);
            if (httpType != null) {
                payParams.setHttpType(httpType);
            }
            if (mNetworkClientType != null) {
                payParams.setNetworkClientType(mNetworkClientType);
            }
            payParams.setApiUrl(apiUrl);
            return payParams;
        }
    }
}
