/*
 * Declares the mall server's HTTP endpoints as a Retrofit interface, so each method maps one
 * request (verb, relative path, path values, query map and optional JSON, form or multipart body)
 * to a typed response. Retrofit builds the implementation at runtime. Each method returns an
 * unstarted Call that the caller must execute or enqueue. A Call can be enqueued with
 * CallbackCommon, which unwraps the body or the error. Most signed-in endpoints sit under "api/"
 * and take a caller-built options map that Retrofit appends to the query string. The constants
 * give the server root and the prefix that image downloads are built from.
 */
package com.dj.dingjunmall.http;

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
import com.dj.dingjunmall.http.request_bean.address.MemberAddressAddRequestBean;
import com.dj.dingjunmall.http.request_bean.cart.AddCartRequestBean;
import com.dj.dingjunmall.http.request_bean.coupon.GetAvailableCouponRequestBean;
import com.dj.dingjunmall.http.request_bean.coupon.GetCouponProductListRequestBean;
import com.dj.dingjunmall.http.request_bean.coupon.GetProductCouponListRequestBean;
import com.dj.dingjunmall.http.request_bean.evaluation.CreateEvaluationRequestBean;
import com.dj.dingjunmall.http.request_bean.evaluation.ReplyRequestBean;
import com.dj.dingjunmall.http.request_bean.evaluation.ThumbUpRequestBean;
import com.dj.dingjunmall.http.request_bean.order.DoApplyRejectRequestBean;
import com.dj.dingjunmall.http.request_bean.order.DoCancelRequestBean;
import com.dj.dingjunmall.http.request_bean.order.GetOrderListRequestBean;
import com.dj.dingjunmall.http.request_bean.order.OneProductPreOrderRequestBean;
import com.dj.dingjunmall.http.request_bean.search.SearchProductRequestBean;
import com.dj.dingjunmall.http.request_bean.user.BalancePayRequestBean;
import com.dj.dingjunmall.http.request_bean.user.CheckBalancePwdRequestBean;
import com.dj.dingjunmall.http.request_bean.user.RedeemCodeRechargeRequestBean;
import com.dj.dingjunmall.util.NoBodyEntity;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {
//    基本地址
    String BASE_IP = System.getProperty("dingjunmall.server", "https://www.store.example/");
    /**
     * Interface fields are implicitly static final, so the "dingjunmall.server" system property is
     * read once, when the interface is first initialized. Setting it later has no effect. Retrofit
     * needs a base URL that ends in "/", as the default does, and an override must too, or
     * relative paths will not append under it. BASE_IMAGE_URL uses the same root, so an image link
     * is that root, then "attachment/download/", then whatever the caller concatenates.
     */
    String BASE_URL = BASE_IP;
//    图片下载地址
    String BASE_IMAGE_URL = BASE_IP + "attachment/download/";

    // 登陆
    @POST("admin/login")
    Call<LoginBean> Login(@QueryMap Map<String, String> options);

    // 发送验证码
    @GET("verifyCode")
    Call<NoBodyEntity> SendVerifyCode(@QueryMap Map<String, String> options);

    // 检查验证码
    @GET("verify/verifyCode")
    Call<Boolean> CheckVerifyCode(@QueryMap Map<String, String> options);

    // 注册
    @FormUrlEncoded
    @POST("register")
    Call<NoBodyEntity> Register(@FieldMap Map<String, String> map);

    // 修改密码
    @POST("editPwd")
    Call<NoBodyEntity> EditPwd(@QueryMap Map<String, String> options);

    // 验证码登陆
    @POST("code/login")
    Call<LoginBean> LoginCode(@QueryMap Map<String, String> options);

    // 获取首页轮播图
    @GET("carouselImg")
    Call<List<GetHomeImagesBean>> GetHomeImages();

    // 获取首页商品
    @GET("product/homePage")
    Call<GetHomeGoodsBean> GetHomeGoods();

    // 获取商品分类
    @GET("productCategory/getAllProductCategory")
    Call<List<GetGoodsCategoryBean>> GetGoodsCategory();

    // 获取商品推荐分类
    @GET("recommendCategory/getAllProductRecommendCategory")
    Call<List<GetGoodsRecommendCategoryBean>> GetGoodsRecommendCategory();

    // 获取商品列表
    @GET("product/getProductsByCategoryId/{page}/{categoryId}")
    Call<List<GoodsListBean>> GetGoodsListByCategoryId(@Path("page") int page, @Path("categoryId") String categoryId);

    // 获取商品详情
    @GET("product/detail/{id}")
    Call<GetGoodsDetailBean> GetGoodsDetail(@Path("id") String id);

    // 通过推荐分类获取商品列表
    @GET("product/getProductByRecommendCategoryId/{page}/{size}/{id}")
    Call<List<GoodsListBean>> GetGoodsListByRecommendCategoryId(@Path("page") int page, @Path("size") int size, @Path("id") String id);

    // 获取商品规格
    @GET("product/{productId}/sku/{productStandardItemIds}")
    Call<GetGoodsSkuBean> GetGoodsSku(@Path("productId") String productId, @Path("productStandardItemIds") String productStandardItemIds);

    //获取商品评论（未登录）
    @GET("evaluation")
    Call<GetEvaluationListBean> GetEvaluationListWithoutLogin(@QueryMap Map<String, String> options);

    //获取商品评论（登录）
    @GET("api/evaluation")
    Call<GetEvaluationListBean> GetEvaluationListHasLogin(@QueryMap Map<String, String> options, @QueryMap Map<String, String> options1);

    //发表评论
    @POST("api/evaluation/create")
    Call<NoBodyEntity> CreateEvaluation(@Body CreateEvaluationRequestBean requestBean, @QueryMap Map<String, String> options);

    //评论点赞
    @POST("api/evaluationThumbUp/thumbUp")
    Call<ThumbUpBean> ThumbUp(@Body ThumbUpRequestBean requestBean, @QueryMap Map<String, String> options);

    //回复评论
    @POST("api/evaluationReply/create")
    Call<ReplyBean> Reply(@Body ReplyRequestBean requestBean, @QueryMap Map<String, String> options);

    //上传图片
    @Multipart
    @POST("attachment/upload")
    Call<List<UploadFileBean>> UploadFile(@Part MultipartBody.Part file, @QueryMap Map<String, String> options);

    //保存上传的用户信息
    @POST("api/member")
    Call<NoBodyEntity> SaveUserInfo(@Body GetUserInfoBean userInfoBean, @QueryMap Map<String, String> options);

    //获取用户账户信息
    @GET("user/info")
    Call<GetUserInfoBean> GetUserInfo(@QueryMap Map<String, String> options);

    //获取购物车列表
    @GET("api/cart/getCartList")
    Call<GetCartListBean> GetCartList(@QueryMap Map<String, String> options);

    //添加到购物车
    @POST("api/cart/addProduct")
    @Headers("version: 2.0.0")
    Call<NoBodyEntity> AddCart(@Body AddCartRequestBean requestBean, @QueryMap Map<String, String> options);

    //增加购物车商品数量
    @POST("api/cart/item/increase/{id}")
    Call<NoBodyEntity> AddCartCount(@Path("id") String id, @QueryMap Map<String, String> options);

    //减少购物车商品数量
    @POST("api/cart/item/reduce/{id}")
    Call<NoBodyEntity> MinusCartCount(@Path("id") String id, @QueryMap Map<String, String> options);

    //删除购物车商品
    @DELETE("api/cart/item/{id}")
    Call<NoBodyEntity> DeleteCartCount(@Path("id") String id, @QueryMap Map<String, String> options);

    //选中购物车商品
    @POST("api/cart/item/check/{id}")
    Call<NoBodyEntity> CheckCartCount(@Path("id") String id, @QueryMap Map<String, String> options);

    //取消选中购物车商品
    @POST("api/cart/item/unCheck/{id}")
    Call<NoBodyEntity> UncheckCartCount(@Path("id") String id, @QueryMap Map<String, String> options);

    //获取地址
    @GET("api/address")
    Call<List<AddressBean>> Address(@QueryMap Map<String, String> options, @QueryMap Map<String, String> options1);

    //返回购物车商品订单
    @POST("api/orderForm/cart/preOrder/{cartId}")
    Call<ProductPreOrderBean> CartProductPreOrder(@Path("cartId") String cartId, @QueryMap Map<String, String> options);

    //立即购买商品返回订单
    @POST("api/orderForm/oneProduct/preOrder")
    Call<ProductPreOrderBean> OneProductPreOrder(@Body OneProductPreOrderRequestBean requestBean, @QueryMap Map<String, String> options);

    //计算订单价格
    @POST("api/orderForm/calculateTotalPrice")
    Call<CalculateTotalPriceBean> CalculateTotalPrice(@Body ProductPreOrderBean requestBean, @QueryMap Map<String, String> options);

    //生成订单
    @Headers("version: 2.0.0")
    @POST("api/orderForm/makeOrder")
    Call<CreateOrderBean> CreateOrder(@Body ProductPreOrderBean requestBean, @QueryMap Map<String, String> options);

    //查询收货地址列表
    @GET("api/memberAddress")
    Call<List<MemberAddressBean>> MemberAddress(@QueryMap Map<String, String> options);

    //新增收货地址
    @POST("api/memberAddress")
    Call<MemberAddressBean> MemberAddressAdd(@Body MemberAddressAddRequestBean requestBean, @QueryMap Map<String, String> options);

    //删除收货地址
    @DELETE("api/memberAddress/{id}")
    Call<NoBodyEntity> MemberAddressDelete(@Path("id") String id, @QueryMap Map<String, String> options);

    //设置默认地址
    @POST("api/memberAddress/defaultAddress/{id}")
    Call<NoBodyEntity> DefaultAddress(@Path("id") String id, @QueryMap Map<String, String> options);

    //获取订单统计
    @GET("api/orderForm/count/{memberId}")
    Call<GetOrderCountBean> GetOrderCount(@Path("memberId") String memberId, @QueryMap Map<String, String> options);

    //获取订单列表
    @POST("api/orderForm/myOrderList")
    Call<List<GetOrderListBean>> GetOrderList(@Body GetOrderListRequestBean requestBean, @QueryMap Map<String, String> options);

    //确认签收
    @POST("api/orderForm/receive/{id}")
    Call<NoBodyEntity> DoReceive(@Path("id") String id, @QueryMap Map<String, String> options);

    //订单申请取消
    @POST("api/orderForm/applyReject")
    Call<NoBodyEntity> DoApplyReject(@Body DoApplyRejectRequestBean requestBean, @QueryMap Map<String, String> options);

    //订单取消
    @POST("api/orderForm/cancel")
    Call<NoBodyEntity> DoCancel(@Body DoCancelRequestBean requestBean, @QueryMap Map<String, String> options);

    //余额支付
    @POST("api/member/balancePay")
    Call<BalancePayBean> BalancePay(@Body BalancePayRequestBean requestBean, @QueryMap Map<String, String> options);

    // 检查钱包密码
    @POST("api/member/balancePwdCheck")
    Call<CheckBalancePwdBean> CheckBalancePwd(@Body CheckBalancePwdRequestBean requestBean, @QueryMap Map<String, String> options);

    //创建钱包密码
    @GET("/api/member/createBalancePwd")
    Call<NoBodyEntity> CreateBalancePwd(@QueryMap Map<String, String> options);

    //编辑钱包密码
    @GET("api/member/editBalancePwd")
    Call<NoBodyEntity> EditBalancePwd(@QueryMap Map<String, String> options);

    //商品搜索
    @POST("product/searchProduct")
    Call<List<GoodsListBean>> SearchProduct(@Body SearchProductRequestBean requestBean, @QueryMap Map<String, String> options);

    // 兑换码充值
    @POST("api/redeemCode/redeemCodeRecharge")
    Call<NoBodyEntity> RedeemCodeRecharge(@Body RedeemCodeRechargeRequestBean requestBean, @QueryMap Map<String, String> options);

    //查询广告图
    @GET("advertisementImg")
    Call<List<AdvertisementImgBean>> AdvertisementImg(@QueryMap Map<String, String> options);

    //查询轮播图
    @GET("bannerImg")
    Call<List<BannerImgBean>> BannerImg();

    //查询未领取的优惠券列表
    @GET("api/coupon/unClaimed")
    Call<List<CouponBean>> GetUnClaimedCoupon(@QueryMap Map<String, String> options);

    //领取优惠券
    @POST("api/coupon/claim")
    Call<NoBodyEntity> ClaimCoupon(@Body CouponBean couponBean, @QueryMap Map<String, String> options);

    //查询可以领取的优惠券列表（商品详情优惠券列表）
    @POST("api/coupon/findProductGetCouponList/{productId}")
    Call<List<CouponBean>> GetProductCouponList(@Path("productId") String productId, @Body GetProductCouponListRequestBean requestBean, @QueryMap Map<String, String> options);

    //查询我的优惠券
    @GET("api/coupon/member/{memberId}")
    Call<List<GetMeCouponBean>> GetMeCoupon(@Path("memberId") String memberId, @QueryMap Map<String, String> options);

    //查询我的优惠券数目
    @GET("api/coupon/count/{memberId}")
    Call<Integer> GetMeCouponCount(@Path("memberId") String memberId, @QueryMap Map<String, String> options);

    //获取可用优惠券
    @POST("api/coupon/available")
    Call<List<CouponBean>> GetAvailableCoupon(@Body GetAvailableCouponRequestBean requestBean, @QueryMap Map<String, String> options);

    //获取优惠券商品列表
    @POST("api/coupon/couponProductList")
    Call<List<GetCouponProductListBean>> GetCouponProductList(@Body GetCouponProductListRequestBean requestBean, @QueryMap Map<String, String> options);
}
