/*
 * Shows one product's detail page, built from the list entry and an optional coupon carried in the
 * launching intent. The product detail is fetched once and fills a banner, the text rows and a
 * column of detail images. The coupon list is re-fetched on every refresh, and only decides
 * whether the coupon row is visible. Both pull-to-refresh and the base class's more callback lead
 * into initData. Add-to-cart and buy-now open a spec dialog; its callback either posts a one-item
 * cart request or requests a pre-order and opens the order preview. Share and the evaluation link
 * both use the cached detail.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.BaseRefreshActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.dialog.GoodsDetailDialogFragment;
import com.dj.dingjunmall.dialog.ShareDialogFragment;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.coupon.CouponBean;
import com.dj.dingjunmall.http.bean.goods.GetGoodsDetailBean;
import com.dj.dingjunmall.http.bean.goods.GetGoodsSkuBean;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;
import com.dj.dingjunmall.http.bean.order.ProductPreOrderBean;
import com.dj.dingjunmall.http.request_bean.cart.AddCartRequestBean;
import com.dj.dingjunmall.http.request_bean.coupon.GetProductCouponListRequestBean;
import com.dj.dingjunmall.http.request_bean.order.OneProductPreOrderRequestBean;
import com.dj.dingjunmall.intent.MainIntent;
import com.dj.dingjunmall.util.NetworkImageHolderGoodsDetail;
import com.dj.dingjunmall.util.NoBodyEntity;
import com.dj.dingjunmall.util.SharedPreferencesUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GoodsDetailActivity extends BaseRefreshActivity {

    /**
     * View fields filled by GoodsDetailActivity_ViewBinding.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout linearLayoutBanner;
    TextView textViewName;
    TextView textViewPrice;
    TextView textViewFreight;
    TextView textViewPoints;
    LinearLayout linearLayoutCoupon;
    TextView textViewEvaluationCount;
    LinearLayout linearLayoutInternal;
    TextView textViewInternal;
    LinearLayout linearLayoutImageViews;

    /**
     * Created in code and added to linearLayoutBanner rather than inflated from the layout.
     */
    private ConvenientBanner<String> convenientBanner = null;

    /**
     * Taken from the INTENT_OBJ extra. Its id keys both the detail request and the coupon request,
     * so the activity must be started with it.
     */
    private GoodsListBean goodsListBean = null;
    /**
     * Optional coupon from the INTENT_OBJ_OTHER extra, passed unchanged to the order preview after
     * buy-now. It may be null.
     */
    private CouponBean couponBean = null;

    @Override
    public boolean isBackRefresh() {
        return true;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

        setTitle("商品详情");

        setActionButton(R.drawable.ic_share);

        // Swipe gestures call onRefresh, which goes through refreshData into initData(false).
        swipeRefreshLayout.setOnRefreshListener(this);

        convenientBanner = new ConvenientBanner<String>(context);

        convenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // Clears anything the layout placed in the container, so the banner is its only child.
        linearLayoutBanner.removeAllViews();

        linearLayoutBanner.addView(convenientBanner);

        goodsListBean = (GoodsListBean) getIntent().getSerializableExtra(BaseActivity.INTENT_OBJ);

        couponBean = (CouponBean) getIntent().getSerializableExtra(BaseActivity.INTENT_OBJ_OTHER);
    }

    /**
     * Cached detail, null until the first successful detail response. Nothing here resets it, so
     * later refreshes only reload coupons.
     */
    private GetGoodsDetailBean getGoodsDetailBean = null;

    @Override
    public void action(View view) {
        super.action(view);

        // Share does nothing until the detail has loaded.
        if (getGoodsDetailBean != null) {
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();

            shareDialogFragment.setGetGoodsDetailBean(getGoodsDetailBean);

            shareDialogFragment.show(getSupportFragmentManager(), "share");
        }
    }

    @Override
    public void refreshData() {

        // A full refresh shows the spinner. A "more" request hides it, since the page has nothing
        // further to page in.
        swipeRefreshLayout.setRefreshing(true);

        initData(false);
    }

    @Override
    public void refreshMore() {

        swipeRefreshLayout.setRefreshing(false);

        initData(true);
    }

    @Override
    public void initData(boolean isMore) {

        // The detail is requested only while nothing is cached, so it loads at most once per
        // successful response.
        if (getGoodsDetailBean == null) {
            RetrofitClient.getInstance().GetGoodsDetail(context, goodsListBean.getId(), new OnHttpResultListener<GetGoodsDetailBean>() {
                @Override
                public void onResponse(GetGoodsDetailBean object) {

                    // Both requests clear the spinner on their own, so it stops when the first of
                    // the two finishes.
                    swipeRefreshLayout.setRefreshing(false);

                    getGoodsDetailBean = object;


                    convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderGoodsDetail>() {
                        @Override
                        public NetworkImageHolderGoodsDetail createHolder() {
                            return new NetworkImageHolderGoodsDetail();
                        }
                    }, getGoodsDetailBean.getStyleImageUrls());

                    // Pages advance every 2500 ms.
                    convenientBanner.startTurning(2500);

                    textViewName.setText(getGoodsDetailBean.getName());
                    textViewPrice.setText("¥" + getGoodsDetailBean.getDisplayPrice());
                    // A freight of exactly 0.0 shows the free-shipping text; any other value is
                    // shown followed by 元.
                    if (getGoodsDetailBean.getFreight() != 0.0) {
                        textViewFreight.setText(getGoodsDetailBean.getFreight() + "元");
                    } else {
                        textViewFreight.setText("免运费");
                    }

                    // The row is shown only for a non-empty value other than "0". Null, empty and
                    // "0" all hide it.
                    if (!TextUtils.isEmpty(object.getInternal())) {
                        if (!object.getInternal().equals("0")) {
                            linearLayoutInternal.setVisibility(View.VISIBLE);
                            textViewInternal.setText(object.getInternal());
                        } else {
                            linearLayoutInternal.setVisibility(View.GONE);
                        }
                    } else {
                        linearLayoutInternal.setVisibility(View.GONE);
                    }

                    textViewPoints.setText(String.valueOf(getGoodsDetailBean.getPoints()));
                    textViewEvaluationCount.setText(String.valueOf(getGoodsDetailBean.getEvaluationCount()));

                    // Clearing first stops images from piling up if this callback runs more than
                    // once.
                    linearLayoutImageViews.removeAllViews();

                    List<String> stringList = getGoodsDetailBean.getDetailImageUrls();

                    if (stringList != null && !stringList.isEmpty()) {
                        for (String image : stringList) {

                            ImageView imageView = new ImageView(context);

                            imageView.setAdjustViewBounds(true);

                            // Each entry is appended to ApiService.BASE_URL, so the list holds
                            // paths relative to that base.
                            Picasso.with(context).load(ApiService.BASE_URL + image).into(imageView);

                            // Full width with wrapped height, combined with adjustViewBounds, lets
                            // each image keep its aspect ratio.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                            linearLayoutImageViews.addView(imageView, layoutParams);
                        }
                    }
                }

                @Override
                public void onFailure(ErrorResult errorResult, Throwable e) {

                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }

        // The coupon request runs on every initData call, whether or not the detail is cached, so
        // the coupon row stays current.
        GetProductCouponListRequestBean getProductCouponListRequestBean = new GetProductCouponListRequestBean();

        getProductCouponListRequestBean.setMemberId(SharedPreferencesUtil.getUserId());

        RetrofitClient.getInstance().GetProductCouponList(context, goodsListBean.getId(), getProductCouponListRequestBean, new OnHttpResultListener<List<CouponBean>>() {
            @Override
            public void onResponse(List<CouponBean> object) {

                swipeRefreshLayout.setRefreshing(false);

                // Only emptiness matters here. The coupons themselves are not kept; tapping the
                // row opens ProductCouponListActivity instead.
                if (object.isEmpty()) {
                    linearLayoutCoupon.setVisibility(View.GONE);
                } else {
                    linearLayoutCoupon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(ErrorResult errorResult, Throwable e) {

                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onMore() {
        refreshMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView_cart:

                // Asks MainActivity to switch to its cart tab on arrival.
                MainIntent intent = new MainIntent();

                intent.setChangeToIndex(R.id.radioButton_cart);

                goActivity(MainActivity.class, intent);
                break;
            case R.id.textView_add_cart:
            case R.id.textView_buy_now:

                // Both page buttons open the same dialog, built from the cached detail.
                GoodsDetailDialogFragment goodsDetailDialogFragment = new GoodsDetailDialogFragment(getGoodsDetailBean);

                goodsDetailDialogFragment.setOnGoodsDetailDialogClickListener(new GoodsDetailDialogFragment.OnGoodsDetailDialogClickListener() {
                    @Override
                    public void onClick(View view, GetGoodsSkuBean getGoodsSkuBean, int number) {
                        // The dialog reports the confirmed action using the same ids as the page
                        // buttons, so this switch mirrors the outer one.
                        switch (view.getId()) {
                            case R.id.textView_add_cart:

                                AddCartRequestBean addCartRequestBean = new AddCartRequestBean();

                                addCartRequestBean.setMemberId(SharedPreferencesUtil.getUserId());

                                // One item per add, holding the chosen count, the product id and
                                // the SKU id (none for goods without specs).
                                AddCartRequestBean.Item item = new AddCartRequestBean.Item();

                                item.setCount(number);
                                item.setProductId(getGoodsDetailBean.getId());
                                item.setSkuId(getGoodsSkuBean == null ? null : getGoodsSkuBean.getId());

                                addCartRequestBean.addItem(item);

                                RetrofitClient.getInstance().AddCart(context, addCartRequestBean, new OnHttpResultListener<NoBodyEntity>() {
                                    @Override
                                    public void onResponse(NoBodyEntity object) {

                                        Toast.makeText(GoodsDetailActivity.this, "添加购物车成功", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onFailure(ErrorResult errorResult, Throwable e) {

                                    }
                                });
                                break;
                            case R.id.textView_buy_now:

                                OneProductPreOrderRequestBean oneProductPreOrderRequestBean = new OneProductPreOrderRequestBean();

                                oneProductPreOrderRequestBean.setCount(number);
                                oneProductPreOrderRequestBean.setProductId(getGoodsDetailBean.getId());
                                oneProductPreOrderRequestBean.setSkuId(getGoodsSkuBean == null ? null : getGoodsSkuBean.getId());

                                RetrofitClient.getInstance().OneProductPreOrder(context, oneProductPreOrderRequestBean, new OnHttpResultListener<ProductPreOrderBean>() {
                                    @Override
                                    public void onResponse(ProductPreOrderBean object) {

                                        // The pre-order result is passed as the main object,
                                        // nothing in the second slot, and the intent coupon as the
                                        // third.
                                        goActivity(OrderPreviewActivity.class, object, null, couponBean);
                                    }

                                    @Override
                                    public void onFailure(ErrorResult errorResult, Throwable e) {

                                    }
                                });
                                break;
                        }
                    }
                });

                goodsDetailDialogFragment.show(getSupportFragmentManager(), "goodsDetail");
                break;
            case R.id.linearLayout_coupon:

                // The coupon list page gets the list entry, not the loaded detail.
                goActivity(ProductCouponListActivity.class, goodsListBean);
                break;
            case R.id.linearLayout_evaluationCount:

                // The evaluation list gets the loaded detail, which is null if it has not arrived
                // yet.
                goActivity(EvaluationListActivity.class, getGoodsDetailBean);
                break;
        }
    }
}
