/*
 * Lists the coupons available for one product and lets the user claim the ones that have not
 * expired. The product comes from a GoodsListBean passed in under INTENT_OBJ. Every load, whether
 * from a pull-to-refresh or a "more" request, calls GetProductCouponList with that product's id
 * and the stored user id, then swaps the whole response into the adapter. The adapter is created
 * on the first response. Each row is drawn by ViewHolder.setData, which styles it by expiry date
 * and coupon product type. Tapping an unexpired row's action area calls ClaimCoupon, and success
 * triggers refreshData so the list is reloaded.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dj.dingjunmall.BaseRefreshActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.coupon.CouponBean;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;
import com.dj.dingjunmall.http.request_bean.coupon.GetProductCouponListRequestBean;
import com.dj.dingjunmall.util.NoBodyEntity;
import com.dj.dingjunmall.util.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ProductCouponListActivity extends BaseRefreshActivity {
    SwipeRefreshLayout swipeRefreshLayout;
    ListView listView;

    /**
     * Null until the first successful response; later responses reuse it through setGetCouponBeen.
     */
    private MyAdapter adapter = null;
    /**
     * Reread from the starting intent on every load rather than cached once.
     */
    private GoodsListBean goodsListBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setTitle("优惠券");
        // This activity is the refresh listener, so a pull calls onRefresh, which leads to
        // refreshData.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void refreshData() {
        // The spinner is turned on before the request; both onResponse and onFailure turn it off.
        swipeRefreshLayout.setRefreshing(true);
        initData(false);
    }

    @Override
    public void refreshMore() {
        // isMore is not used by initData, so "more" fetches the same full list again and replaces
        // it instead of appending a page.
        swipeRefreshLayout.setRefreshing(false);
        initData(true);
    }

    @Override
    public void initData(boolean isMore) {
        // Precondition: the starting intent must carry a GoodsListBean under INTENT_OBJ, because
        // goodsListBean.getId() is called just below.
        goodsListBean = (GoodsListBean) getIntent().getSerializableExtra(INTENT_OBJ);

        GetProductCouponListRequestBean requestBean = new GetProductCouponListRequestBean();
        requestBean.setMemberId(SharedPreferencesUtil.getUserId());
        RetrofitClient.getInstance().GetProductCouponList(context, goodsListBean.getId(), requestBean, new OnHttpResultListener<List<CouponBean>>() {
            @Override
            public void onResponse(List<CouponBean> obj) {
                swipeRefreshLayout.setRefreshing(false);

                // The first response builds the adapter and attaches it to the list; later ones
                // replace its list, and setGetCouponBeen redraws the rows through
                // notifyDataSetChanged.
                if (adapter == null) {
                    adapter = new MyAdapter(obj);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setGetCouponBeen(obj);
                }
            }

            @Override
            public void onFailure(ErrorResult errorResult, Throwable e) {
                // A failed load leaves whatever list was shown before.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public int getContentId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh goes through refreshData, so it behaves exactly like a reload after a
        // claim.
        refreshData();
    }

    @Override
    public void onMore() {
        refreshMore();
    }

    /**
     * Row clicks do nothing; claiming is reached only through each row's action area.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Holds the current coupon list by reference; a null list counts as zero rows, so the list
     * shows nothing.
     */
    public class MyAdapter extends BaseAdapter {
        private List<CouponBean> getCouponBeen = null;

        public MyAdapter(List<CouponBean> getCouponBeen) {
            this.getCouponBeen = getCouponBeen;
        }

        public List<CouponBean> getGetCouponBeen() {
            return getCouponBeen;
        }

        /**
         * Replaces the list as a whole, so the old and new lists are never merged.
         */
        public void setGetCouponBeen(List<CouponBean> getCouponBeen) {
            this.getCouponBeen = getCouponBeen;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return getCouponBeen == null ? 0 : getCouponBeen.size();
        }

        @Override
        public CouponBean getItem(int position) {
            // Unlike getCount, this does not check for a null list and assumes position is within
            // range.
            return getCouponBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so nothing may rely on item ids to tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row view is inflated only when the list has none to recycle; its holder rides in
            // the view's tag so a reused row skips the lookups.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_coupon, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Runs for every position, including recycled views, so setData must overwrite
            // whatever the row showed for an earlier coupon.
            viewHolder.setData(getCouponBeen.get(position));
            return convertView;
        }

        class ViewHolder {
            TextView textViewName;
            TextView textViewMinAmount;
            TextView textViewAmountSymbol;
            TextView textViewAmount;
            TextView textViewDate;
            LinearLayout linearLayoutLeft;
            LinearLayout linearLayoutAction;
            TextView textViewAction;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            void setData(CouponBean couponBean) {
                textViewName.setText(couponBean.getName());
                // Builds a line meaning "usable on orders of at least N yuan" from the coupon's
                // minimum amount.
                textViewMinAmount.setText("每单达到" + couponBean.getMinAmount() + "元可用");
                textViewAmount.setText(String.valueOf(couponBean.getAmount()));

                // Start and end dates are passed to new Date(long) as epoch milliseconds and shown
                // as year-month-day.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                textViewDate.setText("有效期：" + dateFormat.format(new Date(couponBean.getStartDate())) + "  至  " + dateFormat.format(new Date(couponBean.getEndDate())));

                // An end time equal to or later than now counts as unexpired. For example, an end
                // time one second from now still shows the claim action, while one second ago
                // shows the expired style.
                if (couponBean.getEndDate() >= System.currentTimeMillis()) {// 未过期
                    textViewAction.setText("领取");
                    // A new listener is set on each bind so a recycled row claims its current
                    // coupon, not the one it showed before.
                    linearLayoutAction.setOnClickListener(new OnActionClickListener(couponBean));


                    linearLayoutLeft.setBackgroundResource(R.drawable.bg_coupon_left);
                    textViewName.setTextColor(getResources().getColor(R.color.text_black_deep));
                    // "ALL" and a null or empty type both get the yellow style with
                    // bg_coupon_right, and "PORTION" gets the blue style with
                    // bg_coupon_right_for_goods.
                    if (!TextUtils.isEmpty(couponBean.getCouponProductType())) {
                        switch (couponBean.getCouponProductType()) {
                            case "ALL":
                                linearLayoutAction.setBackgroundResource(R.drawable.bg_coupon_right);
                                textViewAmountSymbol.setTextColor(getResources().getColor(R.color.yellow));
                                textViewMinAmount.setTextColor(getResources().getColor(R.color.yellow));
                                textViewAmount.setTextColor(getResources().getColor(R.color.yellow));
                                break;
                            case "PORTION":// 指定商品优惠券
                                linearLayoutAction.setBackgroundResource(R.drawable.bg_coupon_right_for_goods);
                                textViewAmountSymbol.setTextColor(getResources().getColor(R.color.blue_deep));
                                textViewMinAmount.setTextColor(getResources().getColor(R.color.blue_deep));
                                textViewAmount.setTextColor(getResources().getColor(R.color.blue_deep));
                                break;
                        }
                    } else {
                        linearLayoutAction.setBackgroundResource(R.drawable.bg_coupon_right);
                        textViewAmountSymbol.setTextColor(getResources().getColor(R.color.yellow));
                        textViewMinAmount.setTextColor(getResources().getColor(R.color.yellow));
                        textViewAmount.setTextColor(getResources().getColor(R.color.yellow));
                    }
                } else {
                    textViewAction.setText("已过期");
                    // Clearing the listener stops a recycled row that last showed an unexpired
                    // coupon from claiming on behalf of this expired one.
                    linearLayoutAction.setOnClickListener(null);


                    linearLayoutLeft.setBackgroundResource(R.drawable.bg_coupon_left_past);
                    textViewName.setTextColor(getResources().getColor(R.color.text_black_hint));
                    linearLayoutAction.setBackgroundResource(R.drawable.bg_coupon_right_past);
                    textViewAmountSymbol.setTextColor(getResources().getColor(R.color.text_black_hint));
                    textViewMinAmount.setTextColor(getResources().getColor(R.color.text_black_hint));
                    textViewAmount.setTextColor(getResources().getColor(R.color.text_black_hint));
                }
            }

            /**
             * Captures the coupon of the row it was created for, so a claim always sends that
             * coupon.
             */
            private class OnActionClickListener implements View.OnClickListener {
                private CouponBean couponBean = null;

                public OnActionClickListener(CouponBean couponBean) {
                    this.couponBean = couponBean;
                }

                /**
                 * Sends the captured coupon to ClaimCoupon. Success shows a toast and reloads the
                 * list through the outer activity's refreshData; a failure shows nothing and
                 * leaves the list as it is.
                 */
                @Override
                public void onClick(View v) {
                    // 领取优惠券
                    RetrofitClient.getInstance().ClaimCoupon(context, couponBean, new OnHttpResultListener<NoBodyEntity>() {
                        @Override
                        public void onResponse(NoBodyEntity obj) {
                            Toast.makeText(context, "领取成功", Toast.LENGTH_SHORT).show();

                            refreshData();
                        }

                        @Override
                        public void onFailure(ErrorResult errorResult, Throwable e) {

                        }
                    });
                }
            }
        }
    }

}
