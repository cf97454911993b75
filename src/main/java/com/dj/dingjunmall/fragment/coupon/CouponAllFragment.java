/*
 * Lists the coupons the user has not claimed yet, loaded from the server into a ListView under a
 * pull-to-refresh container, and lets the user claim each valid one. A swipe, a load-more and the
 * fragment becoming visible again all pass through refreshData or refreshMore into initData. Its
 * callback stops the spinner and either creates the adapter on the first result or swaps in the
 * new list. The adapter reuses row views through ViewHolder, which fills in the amounts and dates
 * and styles the row by expiry and product type. A claim posts the coupon, shows a toast on
 * success and reloads through refreshData.
 */
package com.dj.dingjunmall.fragment.coupon;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.dingjunmall.BaseRefreshFragment;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.coupon.CouponBean;
import com.dj.dingjunmall.util.NoBodyEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CouponAllFragment extends BaseRefreshFragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Created on the first successful load and kept afterwards, so the ListView gets its adapter
     * only once and later loads just replace the data.
     */
    private MyAdapter adapter = null;

    public CouponAllFragment() {
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_coupon_all;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        // The fragment is its own refresh listener, so a swipe calls onRefresh, which lands in
        // refreshData.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @Override
    public void refreshData() {
        // The spinner is shown before the request starts; both outcomes of the request in initData
        // turn it off again.
        swipeRefreshLayout.setRefreshing(true);
        initData(false);
    }

    @Override
    public void refreshMore() {
        // initData does not read the flag, so a load-more fetches the same full unclaimed list as
        // a refresh.
        swipeRefreshLayout.setRefreshing(false);
        initData(true);
    }

    @Override
    public void initData(boolean isMore) {
        // Both the success and the failure callback clear the refresh indicator, so it does not
        // stay on after a request ends.
        RetrofitClient.getInstance().GetUnClaimedCoupon(context, new OnHttpResultListener<List<CouponBean>>() {
            @Override
            public void onResponse(List<CouponBean> getCouponBeen) {
                swipeRefreshLayout.setRefreshing(false);
                // First result creates and attaches the adapter; any later result replaces its
                // list and notifies the ListView.
                if (adapter == null) {
                    adapter = new MyAdapter(getCouponBeen);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setGetCouponBeen(getCouponBeen);
                }
            }

            @Override
            public void onFailure(ErrorResult result, Throwable e) {
                // On failure the rows already shown stay as they are.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The list reloads only when the fragment is shown again; hiding it triggers nothing.
        if (!hidden) {
            refreshData();
        }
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

    public class MyAdapter extends BaseAdapter {

        /**
         * May be null; getCount treats null as empty, so the list shows zero rows.
         */
        private List<CouponBean> getCouponBeen = null;

        public MyAdapter(List<CouponBean> getCouponBeen) {
            this.getCouponBeen = getCouponBeen;
        }

        public List<CouponBean> getGetCouponBeen() {
            return getCouponBeen;
        }

        public void setGetCouponBeen(List<CouponBean> getCouponBeen) {
            this.getCouponBeen = getCouponBeen;
            // Notifying makes the ListView ask for its rows again, so the new list appears without
            // setting a new adapter.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return getCouponBeen == null ? 0 : getCouponBeen.size();
        }

        @Override
        public CouponBean getItem(int position) {
            return getCouponBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated, gets a holder and stores it in the view's tag; a reused row
            // takes its holder back from the tag, so the view lookups happen once per row view.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_coupon, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each call binds the whole row again, because a reused view still shows the previous
            // coupon's text, colours and listener.
            holder.setData(getCouponBeen.get(position));
            return convertView;
        }

        class ViewHolder {

            @BindView(R.id.textView_name)
            TextView textViewName;
            @BindView(R.id.textView_minAmount)
            TextView textViewMinAmount;
            @BindView(R.id.textView_amount_symbol)
            TextView textViewAmountSymbol;
            @BindView(R.id.textView_amount)
            TextView textViewAmount;
            @BindView(R.id.textView_date)
            TextView textViewDate;
            @BindView(R.id.linearLayout_left)
            LinearLayout linearLayoutLeft;
            @BindView(R.id.linearLayout_action)
            LinearLayout linearLayoutAction;
            @BindView(R.id.textView_action)
            TextView textViewAction;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            void setData(CouponBean bean) {
                textViewName.setText(bean.getName());
                textViewMinAmount.setText("每单达到" + bean.getMinAmount() + "元可用");
                textViewAmount.setText(String.valueOf(bean.getAmount()));
                // Start and end dates are epoch milliseconds, each formatted as year-month-day.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                textViewDate.setText("有效期：" + sdf.format(new Date(bean.getStartDate())) + "  至  " + sdf.format(new Date(bean.getEndDate())));
                // Expiry uses a strict less-than against the current time, so a coupon whose end
                // equals the current millisecond still counts as claimable.
                if (bean.getEndDate() < System.currentTimeMillis()) {
                    //已过期
                    textViewAction.setText("已过期");
                    // The listener is removed so tapping an expired row does nothing, even when
                    // the reused view had a claim listener from a valid coupon.
                    linearLayoutAction.setOnClickListener(null);
                    linearLayoutLeft.setBackgroundResource(R.drawable.bg_coupon_left_past);
                    textViewName.setTextColor(getResources().getColor(R.color.text_black_hint));
                    linearLayoutAction.setBackgroundResource(R.drawable.bg_coupon_right_past);
                    textViewAmountSymbol.setTextColor(getResources().getColor(R.color.text_black_hint));
                    textViewMinAmount.setTextColor(getResources().getColor(R.color.text_black_hint));
                    textViewAmount.setTextColor(getResources().getColor(R.color.text_black_hint));
                } else {
                    textViewAction.setText("领取");
                    // Each bind creates a new listener that holds this row's bean, so a tap claims
                    // the coupon currently shown rather than the one the view showed before.
                    linearLayoutAction.setOnClickListener(new OnActionClickListener(bean));
                    linearLayoutLeft.setBackgroundResource(R.drawable.bg_coupon_left);
                    textViewName.setTextColor(getResources().getColor(R.color.text_black_deep));
                    // "ALL" uses yellow text and bg_coupon_right, and "PORTION" uses blue_deep and
                    // bg_coupon_right_for_goods; an empty or null type falls back to the same
                    // styling as "ALL".
                    if (!TextUtils.isEmpty(bean.getCouponProductType())) {
                        switch (bean.getCouponProductType()) {
                            case "ALL":
                                linearLayoutAction.setBackgroundResource(R.drawable.bg_coupon_right);
                                textViewAmountSymbol.setTextColor(getResources().getColor(R.color.yellow));
                                textViewMinAmount.setTextColor(getResources().getColor(R.color.yellow));
                                textViewAmount.setTextColor(getResources().getColor(R.color.yellow));
                                break;
                            case "PORTION":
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
                }
            }

        }

        private class OnActionClickListener implements View.OnClickListener {

            /**
             * The coupon sent to the server when this listener fires, fixed when the row is bound.
             */
            private CouponBean couponBean = null;

            public OnActionClickListener(CouponBean couponBean) {
                this.couponBean = couponBean;
            }

            @Override
            public void onClick(View v) {
                // On success a toast is shown and refreshData reloads the list with the spinner
                // on; a failed claim changes nothing on screen.
                RetrofitClient.getInstance().ClaimCoupon(context, couponBean, new OnHttpResultListener<NoBodyEntity>() {
                    @Override
                    public void onResponse(NoBodyEntity noBodyEntity) {
                        Toast.makeText(context, "领取成功", Toast.LENGTH_SHORT).show();
                        refreshData();
                    }

                    @Override
                    public void onFailure(ErrorResult result, Throwable e) {

                    }
                });
            }
        }

    }

}
