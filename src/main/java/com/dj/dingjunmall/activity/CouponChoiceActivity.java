/*
 * Lists the coupons the server says are usable for an order and hands the chosen one back to the
 * calling screen as the activity result. The request bean and any coupon already chosen arrive as
 * intent extras. initData fetches the list through RetrofitClient and feeds it to MyAdapter, which
 * is created on the first response and only given new lists after that. Each row's ViewHolder
 * styles the coupon by expiry date and product type and wires a click listener that sets the
 * result and finishes. The title-bar action returns RESULT_OK with no coupon, meaning none is
 * used.
 */
package com.dj.dingjunmall.activity;

import android.content.Intent;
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

import butterknife.ButterKnife;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.BaseRefreshActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.coupon.CouponBean;
import com.dj.dingjunmall.http.request_bean.coupon.GetAvailableCouponRequestBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CouponChoiceActivity extends BaseRefreshActivity {

    /**
     * Filled by CouponChoiceActivity_ViewBinding; both stay null until the views are bound.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    ListView listView;

    /**
     * Stays null until the first successful response, which is what tells onResponse whether to
     * create or just update it.
     */
    private MyAdapter adapter = null;

    private GetAvailableCouponRequestBean getAvailableCouponRequestBean = null;

    /**
     * The coupon the caller already has selected; the row with the same id offers cancelling
     * instead of using it.
     */
    private CouponBean currentChooseCouponBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentId() {
        return R.layout.activity_coupon_choice;
    }

    @Override
    public void initView() {
        setTitle("选择优惠券");
        setActionText("不使用");
        // Pull-to-refresh comes back through onRefresh, which calls refreshData.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void action(View view) {
        super.action(view);
        // The result intent has no INTENT_OBJ extra, so the caller gets RESULT_OK with no coupon,
        // the same outcome as the cancel button on the selected row.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @Override
    public void refreshData() {
        swipeRefreshLayout.setRefreshing(true);
        // isMore is not read by initData, so both refreshing and loading more fetch the full list
        // again and replace what is shown.
        initData(false);
    }

    @Override
    public void refreshMore() {
        swipeRefreshLayout.setRefreshing(false);
        initData(true);
    }

    @Override
    public void initData(boolean isMore) {
        // Both extras are read again on every load; if the caller sent none, the request is made
        // with a null bean.
        getAvailableCouponRequestBean = (GetAvailableCouponRequestBean) getIntent().getSerializableExtra(BaseActivity.INTENT_OBJ);
        currentChooseCouponBean = (CouponBean) getIntent().getSerializableExtra(BaseActivity.INTENT_OBJ_OTHER);
        RetrofitClient.getInstance().GetAvailableCoupon(context, getAvailableCouponRequestBean, new OnHttpResultListener<List<CouponBean>>() {
            @Override
            public void onResponse(List<CouponBean> couponBeen) {
                swipeRefreshLayout.setRefreshing(false);
                // The first response creates the adapter and attaches it to the list; later
                // responses swap the list in, and setCouponBeen calls notifyDataSetChanged to
                // redraw.
                if (adapter == null) {
                    adapter = new MyAdapter(couponBeen);
                    listView.setAdapter(adapter);
                } else {
                    adapter.setCouponBeen(couponBeen);
                }
            }

            @Override
            public void onFailure(ErrorResult errorResult, Throwable throwable) {
                // On failure only the spinner stops; whatever list was shown before stays on
                // screen.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onMore() {
        refreshMore();
    }

    public class MyAdapter extends BaseAdapter {

        /**
         * May be null; getCount reports 0 then, but getItem and getView assume a non-null list.
         */
        private List<CouponBean> couponBeen = null;

        public MyAdapter(List<CouponBean> couponBeen) {
            this.couponBeen = couponBeen;
        }

        public List<CouponBean> getCouponBeen() {
            return couponBeen;
        }

        public void setCouponBeen(List<CouponBean> couponBeen) {
            this.couponBeen = couponBeen;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return couponBeen == null ? 0 : couponBeen.size();
        }

        @Override
        public CouponBean getItem(int position) {
            return couponBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so item ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its ViewHolder in the view tag, so inflation and view lookup
            // happen only for new rows.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_coupon, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.setData(couponBeen.get(position));
            return convertView;
        }

        private class OnActionClickListener implements View.OnClickListener {

            /**
             * Null when the row is the currently chosen coupon; the result then carries no coupon,
             * which clears the choice.
             */
            private CouponBean couponBean = null;

            public OnActionClickListener(CouponBean couponBean) {
                this.couponBean = couponBean;
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The coupon is passed as a serializable extra under INTENT_OBJ, the same key this
                // screen reads its request from.
                intent.putExtra(INTENT_OBJ, couponBean);
                setResult(RESULT_OK, intent);
                finish();
            }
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

            ViewHolder(View itemView) {
                // ButterKnife fills the eight fields below through
                // CouponChoiceActivity$MyAdapter$ViewHolder_ViewBinding.
                ButterKnife.bind(this, itemView);
            }

            /**
             * Rows are reused, so every call has to set the text, colors, backgrounds and listener
             * again, or the values from the last coupon shown in this row remain.
             */
            void setData(CouponBean couponBean) {
                textViewName.setText(couponBean.getName());
                // With a minimum amount of 100 this reads 每单达到100元可用, saying the coupon applies
                // once an order reaches 100 yuan.
                textViewMinAmount.setText("每单达到" + couponBean.getMinAmount() + "元可用");
                textViewAmount.setText(String.valueOf(couponBean.getAmount()));

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                // Start and end dates are epoch milliseconds, formatted as yyyy-MM-dd; a new
                // formatter is built for each row.
                textViewDate.setText("有效期：" + simpleDateFormat.format(new Date(couponBean.getStartDate())) + "  至  " + simpleDateFormat.format(new Date(couponBean.getEndDate())));

                // A coupon counts as expired only once its end time is strictly before the current
                // time.
                if (couponBean.getEndDate() < System.currentTimeMillis()) {
                    //过期
                    textViewAction.setText("已过期");
                    // Removing the listener keeps a recycled row from still returning the coupon
                    // it showed before.
                    linearLayoutAction.setOnClickListener(null);
                    linearLayoutLeft.setBackgroundResource(R.drawable.bg_coupon_left_past);
                    textViewName.setTextColor(getResources().getColor(R.color.text_black_hint));
                    linearLayoutAction.setBackgroundResource(R.drawable.bg_coupon_right_past);
                    textViewAmountSymbol.setTextColor(getResources().getColor(R.color.text_black_hint));
                    textViewMinAmount.setTextColor(getResources().getColor(R.color.text_black_hint));
                    textViewAmount.setTextColor(getResources().getColor(R.color.text_black_hint));
                } else {
                    // The choice is matched by id, not by object, since the chosen coupon arrives
                    // as a separate deserialized copy; its id must not be null.
                    if(currentChooseCouponBean != null && currentChooseCouponBean.getId().equals(couponBean.getId())){
                        textViewAction.setText("取消");
                        linearLayoutAction.setOnClickListener(new OnActionClickListener(null));
                    }else{
                        textViewAction.setText("去使用");
                        linearLayoutAction.setOnClickListener(new OnActionClickListener(couponBean));
                    }
                    linearLayoutLeft.setBackgroundResource(R.drawable.bg_coupon_left);
                    textViewName.setTextColor(getResources().getColor(R.color.text_black_deep));

                    // The product type picks the color theme: ALL and an empty type both get
                    // yellow, PORTION gets blue. Any other non-empty type matches no case and sets
                    // none of these four properties.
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
