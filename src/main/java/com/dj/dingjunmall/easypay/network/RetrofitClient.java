/*
 * Sends the prepay request described by a PayParams and turns the outcome into the CallBack's
 * success string or failure. Each post builds its own OkHttpClient and Retrofit service from the
 * params' base URL, wraps the order id in a PayRequestBean, then picks the WeChat or Alipay
 * endpoint by pay way and enqueues it with the access-token map as query parameters. An HTTP
 * error, an empty body or a transport error each end in onFailure.
 */
package com.dj.dingjunmall.easypay.network;

import com.dj.dingjunmall.easypay.PayParams;
import com.dj.dingjunmall.easypay.bean.GetAliPayPrePayInfoBean;
import com.dj.dingjunmall.easypay.bean.GetWechatPrePayInfoBean;
import com.dj.dingjunmall.easypay.bean.PayRequestBean;
import com.dj.dingjunmall.http.request_bean.HttpRequest;
import com.dj.dingjunmall.util.MyHeaderInterceptor;
import com.dj.dingjunmall.util.NobodyConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient implements NetworkClientInterf {

    /**
     * In seconds, applied separately to connect, write and read, so one call can take longer than
     * 20 s in total.
     */
    private static final int DEFAULT_TIMEOUT = 20;

    @Override
    public void post(PayParams payParams, final CallBack callBack) {

        // Uses the platform's default certificate and hostname verification
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new MyHeaderInterceptor())
                .addNetworkInterceptor(new HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.BODY))
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();

        // Retrofit asks converter factories in the order they were added, so
        // NobodyConverterFactory gets the first chance at each type before Gson; baseUrl throws if
        // the URL is null or malformed.
        PrePayInfoService service = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(NobodyConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(payParams.getApiUrl())
                .build()
                .create(PrePayInfoService.class);

        // The constructor has already set the channel, so only the order number is copied in.
        PayRequestBean requestBean = new PayRequestBean();
        requestBean.setOrderNumber(payParams.getOrderId());

        // A null pay way throws NullPointerException here, after the client and service have been
        // built.
        switch (payParams.getPayWay()) {
            case WechatPay:
                // enqueue returns at once; Retrofit runs the call off the calling thread and, on
                // Android, delivers onResponse or onFailure on the main thread.
                service.wechat(requestBean, HttpRequest.getAccessTokenMap()).enqueue(new Callback<GetWechatPrePayInfoBean>() {
                    @Override
                    public void onResponse(Call<GetWechatPrePayInfoBean> call, Response<GetWechatPrePayInfoBean> response) {
                        // Only a 2xx status with a parsed, non-null body counts as success, and
                        // the bean's string is passed on unchanged.
                        if (response.isSuccessful()) {
                            GetWechatPrePayInfoBean resultBean = response.body();
                            if (resultBean != null) {
                                callBack.onSuccess(resultBean.getJSONStr());
                            } else {
                                callBack.onFailure();
                            }
                        } else {
                            callBack.onFailure();
                        }

                    }

                    @Override
                    public void onFailure(Call<GetWechatPrePayInfoBean> call, Throwable t) {
                        callBack.onFailure();
                    }
                });
                break;

            case AliPay:
                service.aliPay(requestBean, HttpRequest.getAccessTokenMap()).enqueue(new Callback<GetAliPayPrePayInfoBean>() {
                    @Override
                    public void onResponse(Call<GetAliPayPrePayInfoBean> call, Response<GetAliPayPrePayInfoBean> response) {
                        if (response.isSuccessful()) {
                            GetAliPayPrePayInfoBean resultBean = response.body();
                            if (resultBean != null) {
                                callBack.onSuccess(resultBean.getBody());
                            } else {
                                callBack.onFailure();
                            }
                        } else {
                            callBack.onFailure();
                        }

                    }

                    @Override
                    public void onFailure(Call<GetAliPayPrePayInfoBean> call, Throwable t) {
                        callBack.onFailure();
                    }
                });
                break;

            // Balance lands here: no request is sent and callBack is never called.
            default:
                break;
        }
    }


}
