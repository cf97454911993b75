/*
 * Shows a list of orders filtered by status: a tab group picks the status and pull-to-refresh
 * reloads it. The first load reads a status from the launching intent and only checks the matching
 * tab. The tab-change callback that follows stores the tab id and sends the request, and its
 * result creates or refills the adapter. Each row's holder sets the status label, the visible
 * action buttons and their listeners, then builds the goods lines and totals. Cancel and
 * confirm-receipt ask in a dialog, call the server and reload; pay, return, evaluate and detail
 * open other screens with the row's order.
 */
package com.dj.dingjunmall.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.BaseRefreshActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.order.GetOrderListBean;
import com.dj.dingjunmall.http.request_bean.order.DoCancelRequestBean;
import com.dj.dingjunmall.http.request_bean.order.GetOrderListRequestBean;
import com.dj.dingjunmall.intent.OrderIntent;
import com.dj.dingjunmall.util.NoBodyEntity;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderListActivity extends BaseRefreshActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;


    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.listView)
    ListView listView;

    /**
     * Id of the tab whose orders are shown. -1 means no tab is chosen yet, which makes
     * initData(boolean) take the starting tab from the intent instead of loading.
     */
    private int currentCheckedId = -1;
    /**
     * Created by the first successful response and reused afterwards, so later loads only swap its
     * list.
     */
    private MyAdapter adapter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {

        setTitle("我的订单");


        // Loading is driven by this tab listener, so it has to be registered before any tab is
        // checked.
        radioGroup.setOnCheckedChangeListener(this);

        swipeRefreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void refreshData() {

        // Shows the spinner at once. The private initData also sets it, and both request callbacks
        // clear it.
        swipeRefreshLayout.setRefreshing(true);

        initData(false);
    }


    @Override
    public void refreshMore() {

        // Hides the spinner first; once a tab is chosen, the private initData turns it back on for
        // the request.
        swipeRefreshLayout.setRefreshing(false);

        initData(true);
    }

    @Override
    public void initData(boolean isMore) {

        // On the first call no tab is chosen, so the tab comes from the intent's status. Checking
        // it fires onCheckedChanged, which stores the id and sends the request, so nothing is
        // loaded directly here. For example, "PAYED" checks radioButton_payed, and the request
        // then carries "PAYED".
        if (currentCheckedId == -1) {
            OrderIntent orderIntent = (OrderIntent) getIntent().getSerializableExtra(BaseActivity.INTENT_OBJ);

            // A null status selects the all-orders tab, whose request sends a null status.
            if (orderIntent.getStatus() == null) {

                radioGroup.check(R.id.radioButton_all);
            } else {

                // A status with no case here, such as "REJECTED", checks no tab, so this call
                // starts no request.
                switch (orderIntent.getStatus()) {

                    case "CANCEL":

                        radioGroup.check(R.id.radioButton_apply_cancel);
                        break;

                    case "DELIVERED":

                        radioGroup.check(R.id.radioButton_delivered);
                        break;


                    case "PAYED":

                        radioGroup.check(R.id.radioButton_payed);
                        break;


                    case "RECEIVED":

                        radioGroup.check(R.id.radioButton_recevied);
                        break;


                    case "UN_PAY":

                        radioGroup.check(R.id.radioButton_un_pay);
                        break;


                    case "APPLY_REJECTED":

                        radioGroup.check(R.id.radioButton_apply_rejected);
                        break;
                }

            }
        } else {


            // Once a tab is chosen, refresh and load-more take this same path to the first-page
            // request; isMore does not change it.
            initData();
        }

    }


    @Override
    public int getContentId() {

        return R.layout.activity_order_list;
    }


    @Override
    public boolean isBackRefresh() {

        return true;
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
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {


        // A callback for the tab already shown returns early, so the same filter is not requested
        // twice.
        if (currentCheckedId == checkedId) {
            return;
        }


        // Stored before loading, because the private initData reads the filter from this field.
        currentCheckedId = checkedId;


        initData();
    }


    /**
     * Sends the order request for the current tab and puts the result into the list. It always
     * asks for page 1 with 30 orders, so every reload replaces the rows rather than appending to
     * them.
     */
    private void initData() {

        swipeRefreshLayout.setRefreshing(true);


        GetOrderListRequestBean getOrderListRequestBean = new GetOrderListRequestBean();

        getOrderListRequestBean.setPageNum(1);
        getOrderListRequestBean.setPageSize(30);

        // Maps the tab id to the status string the server filters by; the all-orders tab sends
        // null.
        switch (currentCheckedId) {
            case R.id.radioButton_all:
                getOrderListRequestBean.setStatus(null);
                break;

            case R.id.radioButton_apply_cancel:
                getOrderListRequestBean.setStatus("CANCEL");
                break;

            case R.id.radioButton_apply_rejected:
                getOrderListRequestBean.setStatus("APPLY_REJECTED");
                break;

            case R.id.radioButton_delivered:
                getOrderListRequestBean.setStatus("DELIVERED");
                break;

            case R.id.radioButton_payed:
                getOrderListRequestBean.setStatus("PAYED");
                break;

            case R.id.radioButton_recevied:
                getOrderListRequestBean.setStatus("RECEIVED");
                break;

            case R.id.radioButton_un_pay:
                getOrderListRequestBean.setStatus("UN_PAY");
                break;
        }


        // Both outcomes stop the spinner; a failure leaves the current rows unchanged.
        RetrofitClient.getInstance().GetOrderList(context, getOrderListRequestBean, new OnHttpResultListener<List<GetOrderListBean>>() {
            @Override
            public void onResponse(List<GetOrderListBean> getOrderListBeen) {

                swipeRefreshLayout.setRefreshing(false);


                // The first result builds the adapter and attaches it. Later results hand the new
                // list to the same adapter, which redraws through notifyDataSetChanged.
                if (adapter == null) {

                    adapter = new MyAdapter(getOrderListBeen);

                    listView.setAdapter(adapter);
                } else {


                    adapter.setGetOrderListBeen(getOrderListBeen);
                }


            }

            @Override
            public void onFailure(ErrorResult errorResult, Throwable throwable) {

                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * Feeds order rows to the list from one list reference that setGetOrderListBeen swaps. Rows
     * are filled by ViewHolder, whose click listeners keep the order they were made for.
     */
    public class MyAdapter extends BaseAdapter {

        private List<GetOrderListBean> getOrderListBeen = null;


        public MyAdapter(List<GetOrderListBean> getOrderListBeen) {
            this.getOrderListBeen = getOrderListBeen;
        }

        public List<GetOrderListBean> getGetOrderListBeen() {
            return getOrderListBeen;
        }

        public void setGetOrderListBeen(List<GetOrderListBean> getOrderListBeen) {
            this.getOrderListBeen = getOrderListBeen;

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {

            // A null list counts as empty, so the list shows no rows until data arrives.
            return getOrderListBeen == null ? 0 : getOrderListBeen.size();
        }

        @Override
        public GetOrderListBean getItem(int position) {

            return getOrderListBeen.get(position);
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;

            // A row is inflated and bound only when there is no view to recycle. A recycled view
            // brings its holder in the tag, so setData must reset everything the previous order
            // set.
            if (convertView == null) {

                convertView = View.inflate(OrderListActivity.this.context, R.layout.item_order, null);

                viewHolder = new ViewHolder(convertView);


                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.setData(getOrderListBeen.get(position));

            return convertView;
        }


        /**
         * Each listener holds the order of the row it was attached to. setData attaches fresh
         * listeners on every bind, so a recycled row acts on its new order.
         */
        private class OnPayClickListener implements View.OnClickListener {

            private GetOrderListBean getOrderListBean = null;


            public OnPayClickListener(GetOrderListBean getOrderListBean) {

                this.getOrderListBean = getOrderListBean;
            }

            @Override
            public void onClick(View v) {

                goActivity(OrderPayActivity.class, getOrderListBean);
            }
        }


        private class OnCancelClickListener implements View.OnClickListener {

            private GetOrderListBean getOrderListBean = null;

            public OnCancelClickListener(GetOrderListBean getOrderListBean) {

                this.getOrderListBean = getOrderListBean;
            }

            @Override
            public void onClick(View v) {


                // Nothing is sent until the user confirms; the negative button has no listener, so
                // it only closes the dialog.
                AlertDialog.Builder dialog = new AlertDialog.Builder(OrderListActivity.this.context);

                dialog.setTitle("提示");
                dialog.setMessage("确定要取消订单吗？");

                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        DoCancelRequestBean doCancelRequestBean = new DoCancelRequestBean();

                        // Only the order id goes to the server.
                        doCancelRequestBean.setId(getOrderListBean.getId());


                        RetrofitClient.getInstance().DoCancel(context, doCancelRequestBean, new OnHttpResultListener<NoBodyEntity>() {
                            @Override
                            public void onResponse(NoBodyEntity noBodyEntity) {

                                Toast.makeText(OrderListActivity.this.context, "取消订单成功", Toast.LENGTH_SHORT).show();

                                // After a successful cancel, refreshData runs; since a tab is
                                // already chosen, it re-requests page 1 of the same filter. A
                                // failed cancel shows nothing and keeps the list.
                                refreshData();
                            }

                            @Override
                            public void onFailure(ErrorResult errorResult, Throwable throwable) {

                            }
                        });
                    }
                });

                dialog.setNegativeButton("取消", null);

                dialog.show();
            }
        }


        private class OnReturnClicklistener implements View.OnClickListener {


            private GetOrderListBean getOrderListBean = null;

            public OnReturnClicklistener(GetOrderListBean getOrderListBean) {
                this.getOrderListBean = getOrderListBean;
            }

            @Override
            public void onClick(View v) {

                goActivity(OrderRefundActivity.class, getOrderListBean);
            }
        }


        private class OnDetailClickListener implements View.OnClickListener {


            private GetOrderListBean getOrderListBean = null;

            public OnDetailClickListener(GetOrderListBean getOrderListBean) {
                this.getOrderListBean = getOrderListBean;
            }

            @Override
            public void onClick(View v) {

                goActivity(OrderDetailActivity.class, getOrderListBean);
            }
        }


        private class OnConfirmClickListener implements View.OnClickListener {


            private GetOrderListBean getOrderListBean = null;

            public OnConfirmClickListener(GetOrderListBean getOrderListBean) {
                this.getOrderListBean = getOrderListBean;
            }

            @Override
            public void onClick(View v) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(OrderListActivity.this.context);

                dialog.setTitle("提示");
                dialog.setMessage("确认要确认收货吗？");


                // The confirm step is split into OnDialogConfirmClickListener, which carries the
                // same order into the receipt request.
                dialog.setPositiveButton("确认", new OnDialogConfirmClickListener(getOrderListBean));

                dialog.setNegativeButton("取消", null);

                dialog.show();
            }
        }


        private class OnDialogConfirmClickListener implements DialogInterface.OnClickListener {


            private GetOrderListBean getOrderListBean = null;

            public OnDialogConfirmClickListener(GetOrderListBean getOrderListBean) {
                this.getOrderListBean = getOrderListBean;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Unlike cancel, receipt sends the bare order id rather than a request bean.
                RetrofitClient.getInstance().DoReceive(context, getOrderListBean.getId(), new OnHttpResultListener<NoBodyEntity>() {
                    @Override
                    public void onResponse(NoBodyEntity noBodyEntity) {


                        Toast.makeText(OrderListActivity.this.context, "确认收货成功", Toast.LENGTH_SHORT).show();

                        // Reloads through the private initData directly, which turns the spinner
                        // on itself; a failed request is ignored.
                        initData();
                    }

                    @Override
                    public void onFailure(ErrorResult errorResult, Throwable throwable) {

                    }
                });
            }
        }


        private class OnEvaluationClickListener implements View.OnClickListener {

            private GetOrderListBean getOrderListBean = null;

            public OnEvaluationClickListener(GetOrderListBean getOrderListBean) {
                this.getOrderListBean = getOrderListBean;
            }

            @Override
            public void onClick(View v) {


                goActivity(EvaluationDoListActivity.class, getOrderListBean);

            }
        }


        /**
         * Holds one row's views, bound by ButterKnife in the constructor, and refills them from an
         * order on each bind.
         */
        class ViewHolder {


            @BindView(R.id.textView_date)
            TextView textViewDate;


            @BindView(R.id.textView_status)
            TextView textViewStatus;


            @BindView(R.id.linearLayout_goods)
            LinearLayout linearLayoutGoods;


            @BindView(R.id.textView_all_count)
            TextView textViewAllCount;


            @BindView(R.id.textView_all_price)
            TextView textViewAllPrice;


            @BindView(R.id.button_order_cancel)
            Button buttonOrderCancel;


            @BindView(R.id.button_order_action1)
            Button buttonOrderAction1;


            @BindView(R.id.button_order_action2)
            Button buttonOrderAction2;


            @BindView(R.id.button_order_detail)
            Button buttonOrderDetail;


            ViewHolder(View view) {

                ButterKnife.bind(this, view);
            }

            void setData(GetOrderListBean getOrderListBean) {

                // getCreatedDate goes to Date(long), so it is read as milliseconds since the epoch
                // and printed with a fixed pattern under Locale.CHINA.
                textViewDate.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(getOrderListBean.getCreatedDate())));

                // A missing status is treated as unpaid and written back into the order, so later
                // binds and the click listeners see "UN_PAY" as well.
                if (getOrderListBean.getStatus() == null) {

                    getOrderListBean.setStatus("UN_PAY");
                }


                // Every case sets the visibility and listener of all three buttons, because a
                // recycled row keeps whatever the previous order set. Keep each new case just as
                // complete; a status with no case changes neither the label nor the buttons.
                switch (getOrderListBean.getStatus()) {


                    case "APPLY_REJECTED":

                        textViewStatus.setText("申请退货");


                        buttonOrderCancel.setVisibility(View.GONE);
                        buttonOrderAction1.setVisibility(View.GONE);
                        // Action1's background is reset to green even while hidden, because the
                        // RECEIVED case can turn it gray.
                        buttonOrderAction1.setBackgroundResource(R.drawable.bg_button_green);
                        buttonOrderAction2.setVisibility(View.GONE);


                        buttonOrderCancel.setOnClickListener(null);
                        buttonOrderAction1.setOnClickListener(null);
                        buttonOrderAction2.setOnClickListener(null);
                        break;

                    case "CANCEL":


                        textViewStatus.setText("已取消");

                        buttonOrderCancel.setVisibility(View.GONE);
                        buttonOrderAction1.setVisibility(View.GONE);
                        buttonOrderAction1.setBackgroundResource(R.drawable.bg_button_green);
                        buttonOrderAction2.setVisibility(View.GONE);

                        buttonOrderCancel.setOnClickListener(null);
                        buttonOrderAction1.setOnClickListener(null);
                        buttonOrderAction2.setOnClickListener(null);
                        break;

                    case "DELIVERED":

                        textViewStatus.setText("已发货");

                        buttonOrderCancel.setVisibility(View.GONE);
                        // Both actions show here: action1 confirms receipt through a dialog, and
                        // action2 opens the return screen.
                        buttonOrderAction1.setText("确认收货");
                        buttonOrderAction2.setText("申请退货");

                        buttonOrderAction1.setVisibility(View.VISIBLE);
                        buttonOrderAction1.setBackgroundResource(R.drawable.bg_button_green);
                        buttonOrderAction2.setVisibility(View.VISIBLE);


                        buttonOrderCancel.setOnClickListener(null);
                        buttonOrderAction1.setOnClickListener(new OnConfirmClickListener(getOrderListBean));
                        buttonOrderAction2.setOnClickListener(new OnReturnClicklistener(getOrderListBean));
                        break;

                    case "PAYED":

                        textViewStatus.setText("待发货");


                        buttonOrderCancel.setVisibility(View.GONE);
                        // Only the return action is offered; action1 keeps its old text because it
                        // is hidden.
                        buttonOrderAction2.setText("申请退货");


                        buttonOrderAction1.setVisibility(View.GONE);
                        buttonOrderAction1.setBackgroundResource(R.drawable.bg_button_green);
                        buttonOrderAction2.setVisibility(View.VISIBLE);

                        buttonOrderCancel.setOnClickListener(null);
                        buttonOrderAction1.setOnClickListener(null);
                        buttonOrderAction2.setOnClickListener(new OnReturnClicklistener(getOrderListBean));
                        break;

                    case "RECEIVED":

                        textViewStatus.setText("已完成");


                        buttonOrderCancel.setVisibility(View.GONE);
                        buttonOrderAction1.setText("去评价");
                        buttonOrderAction2.setText("申请退货");


                        buttonOrderAction1.setVisibility(View.VISIBLE);
                        buttonOrderAction1.setBackgroundResource(R.drawable.bg_button_green);
                        buttonOrderAction2.setVisibility(View.VISIBLE);


                        buttonOrderCancel.setOnClickListener(null);
                        buttonOrderAction1.setOnClickListener(new OnEvaluationClickListener(getOrderListBean));
                        buttonOrderAction2.setOnClickListener(new OnReturnClicklistener(getOrderListBean));


                        // Evaluated only when every item has been evaluated
                        boolean isEvaluation = true;

                        // Example: items flagged true and false leave isEvaluation false, so
                        // action1 stays green with the evaluate label. If all items are true, it
                        // turns gray, and the evaluate listener set above stays attached.
                        for (GetOrderListBean.ItemsBean itemsBean : getOrderListBean.getItems()) {

                            if (!itemsBean.isEvaluateFlag()) {
                                isEvaluation = false;
                            }
                        }


                        buttonOrderAction1.setText(isEvaluation ? "已评价" : "去评价");

                        buttonOrderAction1.setBackgroundResource(isEvaluation ? R.drawable.bg_button_gray : R.drawable.bg_button_green);
                        break;

                    case "REJECTED"://标签显示已退货

                        textViewStatus.setText("已退货");


                        buttonOrderCancel.setVisibility(View.GONE);
                        buttonOrderAction1.setVisibility(View.GONE);
                        buttonOrderAction1.setBackgroundResource(R.drawable.bg_button_green);
                        buttonOrderAction2.setVisibility(View.GONE);


                        buttonOrderCancel.setOnClickListener(null);
                        buttonOrderAction1.setOnClickListener(null);
                        buttonOrderAction2.setOnClickListener(null);
                        break;

                    case "UN_PAY":

                        textViewStatus.setText("待支付");


                        // Unpaid is the only status that shows the cancel button.
                        buttonOrderCancel.setVisibility(View.VISIBLE);
                        buttonOrderAction1.setText("去支付");
                        buttonOrderAction1.setVisibility(View.VISIBLE);
                        buttonOrderAction1.setBackgroundResource(R.drawable.bg_button_green);
                        buttonOrderAction2.setVisibility(View.GONE);

                        buttonOrderCancel.setOnClickListener(new OnCancelClickListener(getOrderListBean));
                        buttonOrderAction1.setOnClickListener(new OnPayClickListener(getOrderListBean));
                        buttonOrderAction2.setOnClickListener(null);
                        break;

                }


                List<GetOrderListBean.ItemsBean> itemsBeen = getOrderListBean.getItems();


                // Old item views are removed first; otherwise a recycled row would keep the
                // previous order's goods beneath the new ones.
                linearLayoutGoods.removeAllViews();


                int allCount = 0;

                for (GetOrderListBean.ItemsBean itemsBean : itemsBeen) {

                    View view = View.inflate(OrderListActivity.this.context, R.layout.item_order_item, null);

                    // allCount sums item quantities, not lines: items with counts 2 and 3 give 5.
                    allCount += itemsBean.getCount();

                    ImageView imageView = view.findViewById(R.id.imageView);
                    TextView textViewName = view.findViewById(R.id.textView_name);
                    TextView textViewStandardsName = view.findViewById(R.id.textView_Standards_name);
                    TextView textViewPrice = view.findViewById(R.id.textView_price);
                    TextView textViewCount = view.findViewById(R.id.textView_count);


                    // Cover paths are appended to ApiService.BASE_URL, so the server sends them
                    // relative to that base.
                    Picasso.with(OrderListActivity.this.context).load(ApiService.BASE_URL + itemsBean.getCoverImageUrl()).into(imageView);
                    textViewName.setText(itemsBean.getProductName());
                    textViewStandardsName.setText(itemsBean.getProductStandardNames());
                    textViewPrice.setText("¥" + itemsBean.getPrice());
                    textViewCount.setText("X" + itemsBean.getCount());


                    linearLayoutGoods.addView(view);

                }

                textViewAllCount.setText("共" + allCount + "件商品 合计");
                // The total is the order's own total field, not a sum of the item prices computed
                // here.
                textViewAllPrice.setText("¥" + getOrderListBean.getTotal());

                // The detail button gets a new listener for every status, including ones without a
                // case above.
                buttonOrderDetail.setOnClickListener(new OnDetailClickListener(getOrderListBean));

            }
        }
    }
}
