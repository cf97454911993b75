/*
 * Retrofit interface for the two prepay-info endpoints: each POSTs a PayRequestBean as the body,
 * appends the given map as query parameters and returns a call typed to that provider's response
 * bean.
 */
package com.dj.dingjunmall.easypay.network;

import com.dj.dingjunmall.easypay.bean.GetAliPayPrePayInfoBean;
import com.dj.dingjunmall.easypay.bean.GetWechatPrePayInfoBean;
import com.dj.dingjunmall.easypay.bean.PayRequestBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PrePayInfoService {

    @POST("api/orderForm/wechat/unified")
    Call<GetWechatPrePayInfoBean> wechat(@Body PayRequestBean requestBean, @QueryMap Map<String, String> params);

    @POST("api/orderForm/ali/unified")
    Call<GetAliPayPrePayInfoBean> aliPay(@Body PayRequestBean requestBean, @QueryMap Map<String, String> params);
}
