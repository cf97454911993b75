/*
 * Wraps a single Retrofit ApiService in a lazily created singleton and gives one method per
 * backend call. Each method follows the same path: build a CallbackCommon from the caller's
 * Context, sometimes with a message string, attach the caller's OnHttpResultListener, then build
 * the Retrofit Call and enqueue it. The result reaches the caller only through that listener, and
 * nothing is returned. Calls that act for a signed-in member pass HttpRequest.getAccessTokenMap()
 * as an extra argument, while the catalogue, home-page, login, register and verify-code calls do
 * not. The only state shared across calls is the static instance and its ApiService, both created
 * once in the private constructor.
 */
package com.dj.dingjunmall.http;

import android.content.Context;

import com.dj.dingjunmall.http.bean.address.AddressBean;
import com.dj.dingjunmall.http.bean.address.MemberAddressBean;
import com.dj.dingjunmall.http.bean.cart.GetCartListBean;
import com.dj.dingjunmall.http.bean.coupon.CouponBean;
import com.dj.dingjunmall.http.bean.coupon.GetCouponProductListBean;
import com.dj.dingjunmall.http.bean.coupon.GetMeCouponBean;
import com.dj.dingjunmall.http.bean.evaluation.GetEvaluationListBean;
import com.dj.dingjunmall.http.bean.evaluation.ReplyBean;
import com.dj.dingjunmall.http.bean.evaluation.ThumbUpBean;
import com.dj.dingjunmall.http.bean.goods.GetGoodsCategoryBean;
import com.dj.dingjunmall.http.bean.goods.GetGoodsDetailBean;
import com.dj.dingjunmall.http.bean.goods.GetGoodsRecommendCategoryBean;
import com.dj.dingjunmall.http.bean.goods.GetGoodsSkuBean;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;
import com.dj.dingjunmall.http.bean.home.BannerImgBean;
import com.dj.dingjunmall.http.bean.home.GetHomeGoodsBean;
import com.dj.dingjunmall.http.bean.home.GetHomeImagesBean;
import com.dj.dingjunmall.http.bean.login.GetUserInfoBean;
import com.dj.dingjunmall.http.bean.login.LoginBean;
import com.dj.dingjunmall.http.bean.order.CalculateTotalPriceBean;
import com.dj.dingjunmall.http.bean.order.CreateOrderBean;
import com.dj.dingjunmall.http.bean.order.GetOrderCountBean;
import com.dj.dingjunmall.http.bean.order.GetOrderListBean;
import com.dj.dingjunmall.http.bean.order.ProductPreOrderBean;
import com.dj.dingjunmall.http.bean.user.AdvertisementImgBean;
import com.dj.dingjunmall.http.bean.user.BalancePayBean;
import com.dj.dingjunmall.http.bean.user.CheckBalancePwdBean;
import com.dj.dingjunmall.http.bean.user.UploadFileBean;
import com.dj.dingjunmall.http.request_bean.HttpRequest;
import com.dj.dingjunmall.http.request_bean.address.AddressRequestBean;
import com.dj.dingjunmall.http.request_bean.address.MemberAddressAddRequestBean;
import com.dj.dingjunmall.http.request_bean.cart.AddCartRequestBean;
import com.dj.dingjunmall.http.request_bean.coupon.GetAvailableCouponRequestBean;
import com.dj.dingjunmall.http.request_bean.coupon.GetCouponProductListRequestBean;
import com.dj.dingjunmall.http.request_bean.coupon.GetProductCouponListRequestBean;
import com.dj.dingjunmall.http.request_bean.evaluation.CreateEvaluationRequestBean;
import com.dj.dingjunmall.http.request_bean.evaluation.GetEvaluationListRequestBean;
import com.dj.dingjunmall.http.request_bean.evaluation.ReplyRequestBean;
import com.dj.dingjunmall.http.request_bean.evaluation.ThumbUpRequestBean;
import com.dj.dingjunmall.http.request_bean.login.LoginCodeRequestBean;
import com.dj.dingjunmall.http.request_bean.login.LoginRequestBean;
import com.dj.dingjunmall.http.request_bean.order.DoApplyRejectRequestBean;
import com.dj.dingjunmall.http.request_bean.order.DoCancelRequestBean;
import com.dj.dingjunmall.http.request_bean.order.GetOrderListRequestBean;
import com.dj.dingjunmall.http.request_bean.order.OneProductPreOrderRequestBean;
import com.dj.dingjunmall.http.request_bean.search.SearchProductRequestBean;
import com.dj.dingjunmall.http.request_bean.user.BalancePayRequestBean;
import com.dj.dingjunmall.http.request_bean.user.CheckBalancePwdRequestBean;
import com.dj.dingjunmall.http.request_bean.user.CheckVerifyCodeRequestBean;
import com.dj.dingjunmall.http.request_bean.user.CreateBalancePwdRequestBean;
import com.dj.dingjunmall.http.request_bean.user.EditBalancePwdRequestBean;
import com.dj.dingjunmall.http.request_bean.user.EditPwdRequestBean;
import com.dj.dingjunmall.http.request_bean.user.RedeemCodeRechargeRequestBean;
import com.dj.dingjunmall.http.request_bean.user.RegisterRequestBean;
import com.dj.dingjunmall.http.request_bean.user.SendVerifyCodeRequestBean;
import com.dj.dingjunmall.util.MyHeaderInterceptor;
import com.dj.dingjunmall.util.NoBodyEntity;
import com.dj.dingjunmall.util.NobodyConverterFactory;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The class is not final, but its only constructor is private, so instances come only from init.
 */
public class RetrofitClient {
    /**
     * The same value, in seconds, is applied to the connect, write and read timeouts in the
     * constructor.
     */
    private static final int DEFAULT_TIMEOUT = 20; //超时时长
    /**
     * Set once by the constructor and never reassigned, so every wrapper method on one instance
     * shares the same Retrofit proxy and the same OkHttp client.
     */
    private ApiService apiService;
    /**
     * Holds the instance that getInstance hands out; it stays null until init or the first
     * getInstance call.
     */
    private static RetrofitClient retrofitClient;

    /**
     * Builds a new client on every call, so calling it again replaces the shared instance. Callers
     * that already hold the old instance or its ApiService keep using the old OkHttpClient.
     */
    public static void init() { retrofitClient = new RetrofitClient(); }

    /**
     * Creates the instance on first use when init was never called; after that it returns the same
     * object until init replaces it.
     */
    public static RetrofitClient getInstance() {
        if (retrofitClient == null) init();
        return retrofitClient;
    }

    /**
     * Gives direct access to the Retrofit proxy for callers that want a raw Call without the
     * CallbackCommon and listener wiring used by the methods below.
     */
    public ApiService getApiService() {
        return apiService;
    }

    /**
     * All network configuration is fixed here, so a change to interceptors, timeouts, converters
     * or base URL affects every request made through the class.
     */
    private RetrofitClient() {
        // MyHeaderInterceptor is an application interceptor, so it runs once per call before
        // redirects and retries. The logging interceptor is a network interceptor, so it sees each
        // request actually sent on the wire. BASIC level logs only the request line and the
        // response status and size, not headers or bodies.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new MyHeaderInterceptor())
                .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))

                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//连接超时
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();

        // Converter factories are consulted in the order they are added. NobodyConverterFactory
        // must come before GsonConverterFactory because the Gson factory accepts every type, and
        // any factory placed after it would never be reached.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(NobodyConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ApiService.BASE_URL)
                .build();

        // The ApiService interface and its BASE_URL define every endpoint path, HTTP method and
        // parameter binding used by the wrapper methods below.
        apiService = retrofit.create(ApiService.class);

    }

    /**
     * The request parameters come from the HttpRequest wrapper through getRequestParameters(). No
     * access-token map is sent, because this call is what obtains the login.
     */
    public void Login(Context context, HttpRequest<LoginRequestBean> httpRequestBean,
                      OnHttpResultListener<LoginBean> onHttpResultListener) {
        // The listener has to be attached before enqueue, because enqueue returns at once and the
        // response is delivered later to this same CallbackCommon.
        CallbackCommon<LoginBean> callbackCommon = new CallbackCommon<>(context, "登录中...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        // Only Login and LoginCode set a TAG on their callback; every other method leaves it at
        // the CallbackCommon default.
        callbackCommon.setTAG("LOGIN");
        apiService.Login(httpRequestBean.getRequestParameters()).enqueue(callbackCommon);
    }

    /**
     * Same flow as Login, with the same message and the same "LOGIN" tag, so both login routes
     * reach the listener in the same way and differ only in the request bean.
     */
    public void LoginCode(Context context, HttpRequest<LoginCodeRequestBean> httpRequestBean,
                          OnHttpResultListener<LoginBean> onHttpResultListener) {
        CallbackCommon<LoginBean> callbackCommon = new CallbackCommon<>(context, "登录中...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        callbackCommon.setTAG("LOGIN");
        apiService.LoginCode(httpRequestBean.getRequestParameters()).enqueue(callbackCommon);
    }

    /**
     * No request bean is needed; the member is identified only by the access-token map.
     */
    public void GetUserInfo( Context context,
                             OnHttpResultListener<GetUserInfoBean> onHttpResultListener) {
        CallbackCommon<GetUserInfoBean> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.GetUserInfo(HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * The GetUserInfoBean is sent as-is alongside the token map, and the reply carries no payload,
     * so the listener receives a NoBodyEntity.
     */
    public void SaveUserInfo(Context context, GetUserInfoBean getUserInfoBean,
                             OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.SaveUserInfo(getUserInfoBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Uploads one file and expects a list of UploadFileBean in return, even though only one file
     * part is sent.
     */
    public void UploadFile(Context context, File f,
                           OnHttpResultListener<List<UploadFileBean>> onHttpResultListener) {
        CallbackCommon<List<UploadFileBean>> callbackCommon = new CallbackCommon<>(context, "上传中...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("attachments", f.getName(),
                RequestBody.create(MediaType.parse("image/*"), f));  //表单类型
        // The multipart part is passed together with the token map; the multipart encoding itself
        // is declared on the ApiService method.
        apiService.UploadFile(filePart, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }


    /**
     * Sent without a token map. The reply has no body, so success is reported only through the
     * NoBodyEntity listener.
     */
    public void SendVerifyCode(Context context, HttpRequest<SendVerifyCodeRequestBean> httpRequestBean,
                               OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context, "发送验证码...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.SendVerifyCode(httpRequestBean.getRequestParameters()).enqueue(callbackCommon);
    }


    /**
     * The listener receives a Boolean straight from the response, so the verify result is read
     * from the body and not from the HTTP status.
     */
    public void CheckVerifyCode(Context context, HttpRequest<CheckVerifyCodeRequestBean> httpRequestBean,
                                OnHttpResultListener<Boolean> onHttpResultListener) {
        CallbackCommon<Boolean> callbackCommon = new CallbackCommon<>(context, "验证验证码...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.CheckVerifyCode(httpRequestBean.getRequestParameters()).enqueue(callbackCommon);
    }

    /**
     * Sends only the request parameters, with no token map, so registration works before any
     * login.
     */
    public void Register(Context context, HttpRequest<RegisterRequestBean> httpRequestBean,
                         OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context, "注册...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.Register(httpRequestBean.getRequestParameters()).enqueue(callbackCommon);
    }

    /**
     * Sent without a token map. Whatever identifies the account has to be inside the
     * EditPwdRequestBean parameters.
     */
    public void EditPwd(Context context, HttpRequest<EditPwdRequestBean> httpRequestBean,
                        OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context, "请等候...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.EditPwd(httpRequestBean.getRequestParameters()).enqueue(callbackCommon);
    }

    /**
     * The callback gets no message string, and the call takes no arguments and no token.
     */
    public void GetHomeImages(Context context, OnHttpResultListener<List<GetHomeImagesBean>> onHttpResultListener) {
        CallbackCommon<List<GetHomeImagesBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.GetHomeImages().enqueue(callbackCommon);
    }


    /**
     * Delegates with a null message. Callers who want a message string passed to CallbackCommon
     * use the three-argument overload.
     */
    public void GetGoodsCategory(Context context, OnHttpResultListener<List<GetGoodsCategoryBean>> onHttpResultListener) {
        GetGoodsCategory(context, onHttpResultListener, null);
    }

    /**
     * msg is handed to CallbackCommon unchanged and may be null, as it is from the two-argument
     * overload.
     */
    public void GetGoodsCategory(Context context, OnHttpResultListener<List<GetGoodsCategoryBean>> onHttpResultListener, String msg) {
        CallbackCommon<List<GetGoodsCategoryBean>> callbackCommon = new CallbackCommon<>(context, msg);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.GetGoodsCategory().enqueue(callbackCommon);
    }

    /**
     * Same null-message delegation pattern as GetGoodsCategory.
     */
    public void GetGoodsRecommendCategory(Context context, OnHttpResultListener<List<GetGoodsRecommendCategoryBean>> onHttpResultListener) {
        GetGoodsRecommendCategory(context, onHttpResultListener, null);
    }

    /**
     * msg goes to CallbackCommon unchanged; the API call itself takes no arguments and no token.
     */
    public void GetGoodsRecommendCategory(Context context, OnHttpResultListener<List<GetGoodsRecommendCategoryBean>> onHttpResultListener, String msg) {
        CallbackCommon<List<GetGoodsRecommendCategoryBean>> callbackCommon = new CallbackCommon<>(context, msg);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.GetGoodsRecommendCategory().enqueue(callbackCommon);
    }

    /**
     * A single GetHomeGoodsBean is returned, not a list, and no token is sent.
     */
    public void GetHomeGoods(Context context, OnHttpResultListener<GetHomeGoodsBean> onHttpResultListener) {
        CallbackCommon<GetHomeGoodsBean> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.GetHomeGoods().enqueue(callbackCommon);
    }

    /**
     * page and categoryId are passed through unchanged. There is no page size argument, unlike
     * GetGoodsListByRecommendCategoryId.
     */
    public void GetGoodsListByCategoryId(Context context, int page, String categoryId,
                                         OnHttpResultListener<List<GoodsListBean>> onHttpResultListener) {
        // Sent without a token map, like the other catalogue calls.
        CallbackCommon<List<GoodsListBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.GetGoodsListByCategoryId(page, categoryId).enqueue(callbackCommon);
    }

    /**
     * page, size and recommendCategoryId are passed through unchanged; no paging is tracked in
     * this class.
     */
    public void GetGoodsListByRecommendCategoryId(Context context, int page,
                                                  int size, String recommendCategoryId, OnHttpResultListener<List<GoodsListBean>> onHttpResultListener) {
        CallbackCommon<List<GoodsListBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        // Arguments reach ApiService in the order page, size, recommendCategoryId. The order
        // matters because the parameters have different meanings and page and size are both ints.
        apiService.GetGoodsListByRecommendCategoryId(page, size, recommendCategoryId).enqueue(callbackCommon);
    }

    /**
     * goodsId is passed unchanged with no token. This is one of the few read calls that passes a
     * message string to CallbackCommon.
     */
    public void GetGoodsDetail(Context context, String goodsId, OnHttpResultListener<GetGoodsDetailBean> onHttpResultListener) {
        CallbackCommon<GetGoodsDetailBean> callbackCommon = new CallbackCommon<>(context, "请等候...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.GetGoodsDetail(goodsId).enqueue(callbackCommon);
    }

    /**
     * productStandardItemIds is passed as one String; how several item ids are joined into it is
     * left to the caller.
     */
    public void GetGoodsSku(Context context, String goodsId, String productStandardItemIds, OnHttpResultListener<GetGoodsSkuBean> onHttpResultListener) {
        CallbackCommon<GetGoodsSkuBean> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.GetGoodsSku(goodsId, productStandardItemIds).enqueue(callbackCommon);
    }

    /**
     * The AddCartRequestBean is sent as-is together with the token map.
     */
    public void AddCart(Context context, AddCartRequestBean addCartRequestBean,
                        OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context, "请等候...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.AddCart(addCartRequestBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Returns one GetCartListBean for the whole cart of the member identified by the token map.
     */
    public void GetCartList(Context context, OnHttpResultListener<GetCartListBean> onHttpResultListener) {
        CallbackCommon<GetCartListBean> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.GetCartList(HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Each of the five cart-line calls from here to MinusCartCount takes only a cartId and the
     * token map and returns no body. The caller has to reload the cart, for example with
     * GetCartList, to see the new state.
     */
    public void CheckCartCount(Context context, String cartId, OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.CheckCartCount(cartId, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Counterpart to CheckCartCount; it uses the same cartId plus token-map shape.
     */
    public void UncheckCartCount(Context context, String cartId,
                                 OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.UncheckCartCount(cartId, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Same shape as the other cart-line calls; the listener receives only NoBodyEntity.
     */
    public void DeleteCartCount(Context context, String cartId,
                                OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.DeleteCartCount(cartId, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * No amount is sent, so the change in quantity is decided by the server.
     */
    public void AddCartCount(Context context, String cartId,
                             OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.AddCartCount(cartId, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * As with AddCartCount, the client sends no quantity, only which cart line to change.
     */
    public void MinusCartCount(Context context, String cartId,
                               OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.MinusCartCount(cartId, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Builds a ProductPreOrderBean for a single product. That bean is what CalculateTotalPrice and
     * CreateOrder take later.
     */
    public void OneProductPreOrder(Context context, OneProductPreOrderRequestBean oneProductPreOrderRequestBean,
                                   OnHttpResultListener<ProductPreOrderBean> onHttpResultListener) {
        CallbackCommon<ProductPreOrderBean> callbackCommon = new CallbackCommon<>(context, "请等候...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.OneProductPreOrder(oneProductPreOrderRequestBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Cart version of the pre-order, also returning a ProductPreOrderBean. cartId is passed as one
     * String even if several cart lines are involved.
     */
    public void CartProductPreOrder(Context context, String cartId,
                                    OnHttpResultListener<ProductPreOrderBean> onHttpResultListener) {
        CallbackCommon<ProductPreOrderBean> callbackCommon = new CallbackCommon<>(context, "请等候...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.CartProductPreOrder(cartId, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Takes the ProductPreOrderBean produced by one of the pre-order calls, so a pre-order must
     * happen first. No message string is given to the callback here.
     */
    public void CreateOrder(Context context, ProductPreOrderBean productPreOrderBean,
                            OnHttpResultListener<CreateOrderBean> onHttpResultListener) {
        CallbackCommon<CreateOrderBean> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.CreateOrder(productPreOrderBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Returns every saved address of the member behind the token map as a list.
     */
    public void MemberAddress(Context context, OnHttpResultListener<List<MemberAddressBean>> onHttpResultListener) {
        CallbackCommon<List<MemberAddressBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.MemberAddress(HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Sends only the address id; the server decides which address is no longer the default.
     */
    public void DefaultAddress(Context context, String addressId,
                               OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.DefaultAddress(addressId, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Unlike the other address calls, this one sends both the HttpRequest parameters and the token
     * map.
     */
    public void Address(Context context, HttpRequest<AddressRequestBean> httpRequestBean,
                        OnHttpResultListener<List<AddressBean>> onHttpResultListener) {
        CallbackCommon<List<AddressBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.Address(httpRequestBean.getRequestParameters(), HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * The listener receives the created MemberAddressBean, so the caller can use the new address
     * without reloading the list.
     */
    public void MemberAddressAdd(Context context, MemberAddressAddRequestBean memberAddressAddRequestBean,
                                 OnHttpResultListener<MemberAddressBean> onHttpResultListener) {
        CallbackCommon<MemberAddressBean> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.MemberAddressAdd(memberAddressAddRequestBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * The deletion is acknowledged only with NoBodyEntity; the caller has to drop the address from
     * its own list.
     */
    public void MemberAddressDelete(Context context, String addressId,
                                    OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context,"请等候...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.MemberAddressDelete(addressId, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * memberId is sent explicitly even though the token map also goes along.
     */
    public void GetOrderCount(Context context, String memberId,
                              OnHttpResultListener<GetOrderCountBean> onHttpResultListener) {
        CallbackCommon<GetOrderCountBean> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.GetOrderCount(memberId, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Paging and filter values all travel inside GetOrderListRequestBean, and the result is a
     * plain list.
     */
    public void GetOrderList(Context context, GetOrderListRequestBean orderListRequestBean,
                             OnHttpResultListener<List<GetOrderListBean>> onHttpResultListener) {
        CallbackCommon<List<GetOrderListBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.GetOrderList(orderListRequestBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Each of the three order actions from here to DoCancel passes a message string to
     * CallbackCommon and returns no body.
     */
    public void DoReceive(Context context, String orderId,
                          OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context,"请等候...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.DoReceive(orderId, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * The whole DoApplyRejectRequestBean is sent unchanged with the token map.
     */
    public void DoApplyReject(Context context, DoApplyRejectRequestBean doApplyRejectRequestBean,
                              OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context,"请等候...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.DoApplyReject(doApplyRejectRequestBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Same pattern as DoApplyReject, with its own request bean.
     */
    public void DoCancel(Context context, DoCancelRequestBean doCancelRequestBean,
                         OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context,"请等候...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.DoCancel(doCancelRequestBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Returns CouponBean entries for the context described by the request bean.
     */
    public void GetAvailableCoupon(Context context, GetAvailableCouponRequestBean getAvailableCouponRequestBean,
                                   OnHttpResultListener<List<CouponBean>> onHttpResultListener) {
        CallbackCommon<List<CouponBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.GetAvailableCoupon(getAvailableCouponRequestBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Takes no arguments apart from the token map; the result uses the same CouponBean type as
     * GetAvailableCoupon.
     */
    public void GetUnClaimedCoupon(Context context,
                                   OnHttpResultListener<List<CouponBean>> onHttpResultListener) {
        CallbackCommon<List<CouponBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.GetUnClaimedCoupon(HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Returns GetMeCouponBean, not CouponBean, so the member's own coupons have a different shape
     * from the claimable ones.
     */
    public void GetMeCoupon(Context context, String memberId,
                            OnHttpResultListener<List<GetMeCouponBean>> onHttpResultListener) {
        CallbackCommon<List<GetMeCouponBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.GetMeCoupon(memberId, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * A CouponBean taken from GetUnClaimedCoupon or GetProductCouponList can be passed straight
     * back here as the request body.
     */
    public void ClaimCoupon(Context context, CouponBean couponBean,
                            OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context,"请等候...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.ClaimCoupon(couponBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * memberId is passed unchanged, and the count arrives as a boxed Integer.
     */
    public void GetMeCouponCount(Context context, String memberId,
                                 OnHttpResultListener<Integer> onHttpResultListener) {
        // The count goes through the same CallbackCommon path as every other result, only with an
        // Integer type argument.
        CallbackCommon<Integer> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.GetMeCouponCount(memberId, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Sends the same ProductPreOrderBean type as CreateOrder, so a pre-order bean can be priced
     * before it is submitted.
     */
    public void CalculateTotalPrice(Context context, ProductPreOrderBean productPreOrderBean,
                                    OnHttpResultListener<CalculateTotalPriceBean> onHttpResultListener) {
        CallbackCommon<CalculateTotalPriceBean> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.CalculateTotalPrice(productPreOrderBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Search results use the same GoodsListBean list type as the category listings, unlike those
     * listings this call sends the token map and a message string.
     */
    public void SearchProduct(Context context, SearchProductRequestBean searchProductRequestBean,
                              OnHttpResultListener<List<GoodsListBean>> onHttpResultListener) {
        CallbackCommon<List<GoodsListBean>> callbackCommon = new CallbackCommon<>(context,"请等候...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.SearchProduct(searchProductRequestBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Sends only the request parameters, with no token map, unlike CheckBalancePwd and BalancePay.
     */
    public void CreateBalancePwd(Context context, HttpRequest<CreateBalancePwdRequestBean> httpRequestBean,
                                 OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.CreateBalancePwd(httpRequestBean.getRequestParameters()).enqueue(callbackCommon);
    }

    /**
     * Takes a plain request bean, not an HttpRequest wrapper, and sends the token map with it.
     */
    public void CheckBalancePwd(Context context, CheckBalancePwdRequestBean checkBalancePwdRequestBean,
                                OnHttpResultListener<CheckBalancePwdBean> onHttpResultListener) {
        CallbackCommon<CheckBalancePwdBean> callbackCommon = new CallbackCommon<>(context,"请等候...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.CheckBalancePwd(checkBalancePwdRequestBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Like CreateBalancePwd, this sends no token map, only the wrapped request parameters.
     */
    public void EditBalancePwd(Context context, HttpRequest<EditBalancePwdRequestBean> httpRequestBean,
                               OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context,"请等候...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.EditBalancePwd(httpRequestBean.getRequestParameters()).enqueue(callbackCommon);
    }

    /**
     * The BalancePayRequestBean is sent unchanged; the outcome arrives as a BalancePayBean through
     * the listener.
     */
    public void BalancePay(Context context, BalancePayRequestBean balancePayRequestBean,
                           OnHttpResultListener<BalancePayBean> onHttpResultListener) {
        CallbackCommon<BalancePayBean> callbackCommon = new CallbackCommon<>(context,"请等候...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.BalancePay(balancePayRequestBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Recharge by code returns no body, so the new balance has to be fetched separately.
     */
    public void RedeemCodeRecharge(Context context, RedeemCodeRechargeRequestBean redeemCodeRechargeRequestBean,
                                   OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context,"请等候...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.RedeemCodeRecharge(redeemCodeRechargeRequestBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }


    /**
     * Sends the token map, unlike BannerImg and GetHomeImages, which fetch images with no
     * arguments.
     */
    public void AdvertisementImg(Context context,
                                 OnHttpResultListener<List<AdvertisementImgBean>> onHttpResultListener) {
        CallbackCommon<List<AdvertisementImgBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.AdvertisementImg(HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Differs from GetEvaluationListHasLogin only in leaving out the token map. The caller picks
     * the variant based on whether a member is logged in.
     */
    public void GetEvaluationListWithoutLogin(Context context, HttpRequest<GetEvaluationListRequestBean> httpRequestBean,
                                              OnHttpResultListener<GetEvaluationListBean> onHttpResultListener) {
        CallbackCommon<GetEvaluationListBean> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.GetEvaluationListWithoutLogin(httpRequestBean.getRequestParameters()).enqueue(callbackCommon);
    }
    /**
     * Same request parameters as the no-login variant, plus the token map.
     */
    public void GetEvaluationListHasLogin(Context context, HttpRequest<GetEvaluationListRequestBean> httpRequestBean,
                                          OnHttpResultListener<GetEvaluationListBean> onHttpResultListener) {
        CallbackCommon<GetEvaluationListBean> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.GetEvaluationListHasLogin(httpRequestBean.getRequestParameters(), HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }
    /**
     * The listener receives a ThumbUpBean, so the caller gets the resulting state from the server
     * and does not have to toggle it locally.
     */
    public void ThumbUp(Context context, ThumbUpRequestBean requestBean,
                        OnHttpResultListener<ThumbUpBean> onHttpResultListener) {
        CallbackCommon<ThumbUpBean> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.ThumbUp(requestBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }
    /**
     * Returns the created ReplyBean, and a message string is passed to CallbackCommon.
     */
    public void Reply(Context context, ReplyRequestBean requestBean,
                      OnHttpResultListener<ReplyBean> onHttpResultListener) {
        CallbackCommon<ReplyBean> callbackCommon = new CallbackCommon<>(context,"请等候...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.Reply(requestBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * The evaluation is created from the bean as-is, and the reply has no body.
     */
    public void CreateEvaluation(Context context, CreateEvaluationRequestBean requestBean,
                                 OnHttpResultListener<NoBodyEntity> onHttpResultListener) {
        CallbackCommon<NoBodyEntity> callbackCommon = new CallbackCommon<>(context,"请等候...");
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.CreateEvaluation(requestBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * Takes no arguments and sends no token map.
     */
    public void BannerImg(Context context, OnHttpResultListener<List<BannerImgBean>> onHttpResultListener) {
        CallbackCommon<List<BannerImgBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.BannerImg().enqueue(callbackCommon);
    }

    /**
     * The request bean is sent with the token map and the result is a list of
     * GetCouponProductListBean.
     */
    public void GetCouponProductList(Context context, GetCouponProductListRequestBean requestBean,
                                     OnHttpResultListener<List<GetCouponProductListBean>> onHttpResultListener) {
        CallbackCommon<List<GetCouponProductListBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.GetCouponProductList(requestBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

    /**
     * productId travels as a separate argument alongside the request bean.
     */
    public void GetProductCouponList(Context context,String productId, GetProductCouponListRequestBean requestBean,
                                     OnHttpResultListener<List<CouponBean>> onHttpResultListener) {
        // Arguments reach ApiService in the order productId, requestBean, token map.
        CallbackCommon<List<CouponBean>> callbackCommon = new CallbackCommon<>(context);
        callbackCommon.setOnHttpResultListener(onHttpResultListener);
        apiService.GetProductCouponList(productId,requestBean, HttpRequest.getAccessTokenMap()).enqueue(callbackCommon);
    }

}
