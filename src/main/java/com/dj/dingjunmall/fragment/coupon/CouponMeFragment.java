/*
 * Shows the user's coupons in a swipe-to-refresh list and restyles each row by whether the coupon
 * has expired. A swipe, the base class's "more" callback, or the fragment becoming visible again
 * leads to initData. initData asks RetrofitClient for the coupons of the user id read through
 * SharedPreferencesUtil. The response creates the list adapter on first load and replaces its data
 * after that. Each row's holder formats the amount, minimum spend and validity dates. Tapping the
 * action area of an unexpired coupon opens a goods list for that coupon or the main screen's goods
 * tab.
 */
package com.dj.dingjunmall.fragment.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.dingjunmall.BaseRefreshFragment;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.activity.GoodsListForCouponActivity;
import com.dj.dingjunmall.activity.MainActivity;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.coupon.CouponBean;
import com.dj.dingjunmall.http.bean.coupon.GetMeCouponBean;
import com.dj.dingjunmall.intent.MainIntent;
import com.dj.dingjunmall.util.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CouponMeFragment extends BaseRefreshFragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Created on the first successful response only; later responses hand their list to the
     * existing adapter instead of attaching a new one.
     */
    private MyAdapter adapter = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        // The fragment is its own refresh listener; onRefresh sends the swipe gesture to
        // refreshData.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void refreshData() {
        // The spinner is shown before the request, and both callbacks below hide it again.
        swipeRefreshLayout.setRefreshing(true);
        initData(false);
    }

    @Override
    public void refreshMore() {
        // Loading more hides the spinner rather than showing it, then runs the same request as a
        // refresh.
        swipeRefreshLayout.setRefreshing(false);
        initData(true);
    }

    @Override
    public void initData(boolean isMore) {
        // Each call fetches the whole coupon list for the stored user id, and the result replaces
        // what is shown rather than being appended.
        RetrofitClient.getInstance().GetMeCoupon(context, SharedPreferencesUtil.getUserId(), new OnHttpResultListener<List<GetMeCouponBean>>() {
            @Override
            public void onResponse(List<GetMeCouponBean> result) {
                swipeRefreshLayout.setRefreshing(false);
                // On the first result the adapter is built and attached; afterwards
                // setGetMeCouponBeen swaps the list and tells the ListView to redraw.
                if (adapter == null) {
                    adapter = new MyAdapter(result);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setGetMeCouponBeen(result);
                }
            }

            @Override
            public void onFailure(ErrorResult errorResult, Throwable throwable) {
                // A failure only stops the spinner; rows from an earlier successful load stay on
                // screen.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Reloads every time the fragment goes from hidden to shown, so the list reflects coupons
        // used or received elsewhere.
        if (!hidden) {
            refreshData();
        }
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_coupon_me;
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onMore() {
        refreshMore();
    }

    /**
     * Row taps do nothing; only a row's action area reacts, through OnActionClickListener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public class MyAdapter extends BaseAdapter {

        /**
         * The list as received from the server; it may be null, which getCount treats as zero
         * rows.
         */
        private List<GetMeCouponBean> getMeCouponBeen = null;

        public List<GetMeCouponBean> getGetMeCouponBeen() {
            return getMeCouponBeen;
        }

        /**
         * Replaces the whole list and calls notifyDataSetChanged so visible rows are rebuilt from
         * the new data.
         */
        public void setGetMeCouponBeen(List<GetMeCouponBean> getMeCouponBeen) {
            this.getMeCouponBeen = getMeCouponBeen;
            notifyDataSetChanged();
        }

        public MyAdapter(List<GetMeCouponBean> getMeCouponBeen) {
            this.getMeCouponBeen = getMeCouponBeen;
        }

        @Override
        public int getCount() {
            return getMeCouponBeen == null ? 0 : getMeCouponBeen.size();
        }

        @Override
        public GetMeCouponBean getItem(int position) {
            return getMeCouponBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Rows are recycled: a row is inflated and gets its holder stored as the tag only when
            // convertView is null, and otherwise the holder is read back from the tag. Because a
            // reused row keeps its old styling, setData must set the listener, backgrounds and
            // colours again for each coupon.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_coupon, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.setData(getMeCouponBeen.get(position));

            return convertView;
        }

        /**
         * Holds the coupon of the row it was created for; setData attaches a new instance on each
         * bind, so a reused row never acts on the coupon it showed before.
         */
        private class OnActionClickListener implements View.OnClickListener {

            private CouponBean couponBean = null;

            public OnActionClickListener(CouponBean couponBean) {
                this.couponBean = couponBean;
            }

            @Override
            public void onClick(View v) {
                // The isEmpty check comes before equals and guards against a null type. Only
                // "PORTION" opens GoodsListForCouponActivity with the coupon. Any other or empty
                // type opens MainActivity with a MainIntent that asks to switch to the goods radio
                // button.
                if (!TextUtils.isEmpty(couponBean.getCouponProductType()) && couponBean.getCouponProductType().equals("PORTION")) {
                    goActivity(GoodsListForCouponActivity.class, couponBean);
                } else {
                    MainIntent intent = new MainIntent();
                    intent.setChangeToIndex(R.id.radioButton_goods);
                    goActivity(MainActivity.class, intent);
                }
            }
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

            void setData(GetMeCouponBean getMeCouponBean) {
                // All displayed values come from the CouponBean nested inside the list entry.
                CouponBean couponBean = getMeCouponBean.getCoupon();
                textViewName.setText(couponBean.getName());
                // Example: a minAmount of 100 gives the label 每单达到100元可用, meaning usable when an
                // order reaches 100 yuan.
                textViewMinAmount.setText("每单达到" + couponBean.getMinAmount() + "元可用");
                textViewAmount.setText(String.valueOf(couponBean.getAmount()));
                // Start and end are epoch milliseconds, formatted as yyyy-MM-dd in the device's
                // default time zone. The formatter is created per bind.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                textViewDate.setText("有效期：" + dateFormat.format(new Date(couponBean.getStartDate())) + "  至  " + dateFormat.format(new Date(couponBean.getEndDate())));

                // Expired only when the end time is strictly before now, so an end equal to the
                // current millisecond still counts as usable. Expired rows drop the click listener
                // and grey out the name and every amount text.
                if (couponBean.getEndDate() < System.currentTimeMillis()) {
                    textViewAction.setText("已过期");
                    linearLayoutAction.setOnClickListener(null);
                    linearLayoutLeft.setBackgroundResource(R.drawable.bg_coupon_left_past);
                    textViewName.setTextColor(getResources().getColor(R.color.text_black_hint));
                    linearLayoutAction.setBackgroundResource(R.drawable.bg_coupon_right_past);
                    textViewAmountSymbol.setTextColor(getResources().getColor(R.color.text_black_hint));
                    textViewMinAmount.setTextColor(getResources().getColor(R.color.text_black_hint));
                    textViewAmount.setTextColor(getResources().getColor(R.color.text_black_hint));
                } else {
                    textViewAction.setText("去使用");
                    linearLayoutAction.setOnClickListener(new OnActionClickListener(couponBean));
                    linearLayoutLeft.setBackgroundResource(R.drawable.bg_coupon_left);
                    textViewName.setTextColor(getResources().getColor(R.color.text_black_deep));
                    // "ALL" and an empty type both get the yellow style with bg_coupon_right.
                    // "PORTION" gets deep blue with the goods-specific background.
                    if (!TextUtils.isEmpty(couponBean.getCouponProductType())) {
                        switch (couponBean.getCouponProductType()) {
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
    }
}
