/*
 * Shows the signed-in user's shopping cart as a list of rows that can be swiped to delete, each
 * with a check box and quantity buttons, plus a total for the checked items. initData chooses
 * between a login prompt and the cart. When signed in, it fetches the cart, keeps the response in
 * getCartListBean and feeds the item list to MyAdapter. Row actions call the server first and
 * change the shared ItemsBean, redraw and call calculateTotalPrice only on success. Open
 * SwipeViews are tracked so that opening one row closes the others, and checkout checks stock
 * before requesting a pre-order.
 */
package com.dj.dingjunmall.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dj.dingjunmall.BaseRefreshFragment;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.activity.GoodsDetailActivity;
import com.dj.dingjunmall.activity.LoginActivity;
import com.dj.dingjunmall.activity.MainActivity;
import com.dj.dingjunmall.activity.OrderPreviewActivity;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.cart.GetCartListBean;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;
import com.dj.dingjunmall.http.bean.order.ProductPreOrderBean;
import com.dj.dingjunmall.intent.MainIntent;
import com.dj.dingjunmall.util.NoBodyEntity;
import com.dj.dingjunmall.util.PriceUtil;
import com.dj.dingjunmall.util.SharedPreferencesUtil;
import com.dj.dingjunmall.view.SwipeView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class CartFragment extends BaseRefreshFragment implements SwipeView.OnSwipeStatusChangeListener {
    @BindView(R.id.linearLayout_cart)
    LinearLayout linearLayoutCart;
    @BindView(R.id.linearLayout_login)
    LinearLayout linearLayoutLogin;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.imageView_check_all)
    ImageView imageViewCheckAll;
    @BindView(R.id.textView_price_all)
    TextView textViewPriceAll;
    @BindView(R.id.linearLayout_empty)
    LinearLayout linearLayoutEmpty;
    private ArrayList<SwipeView> unClosedSwipeViews = null; // 没有关闭的SwipeView; 保留没有关闭的swipeView的引用, 方便其他View事件对其进行自动关闭
    /**
     * Created on the first successful cart response and reused afterwards; it stays null until
     * then, which is why initData checks it before clear().
     */
    private MyAdapter adapter = null;
    /**
     * Latest cart response, null until the first successful fetch; checkout reads its item list
     * and its id.
     */
    private GetCartListBean getCartListBean = null;

    @Override
    public int getContentId() {
        return R.layout.fragment_cart;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean isBackRefresh() {
        return true;
    }

    @Override
    public void initView() {
        setTitle("购物车");

        swipeRefreshLayout.setOnRefreshListener(this);
        // Must exist before any row is bound, because the SwipeView callbacks onOpen, onClose and
        // onSwiping read it.
        unClosedSwipeViews = new ArrayList<>();
    }

    @Override
    public void refreshData() {
        initData(false);
    }

    @Override
    public void refreshMore() {
        // Stops the pull-down spinner; initData turns it back on when the user is signed in.
        swipeRefreshLayout.setRefreshing(false);

        initData(true);
    }

    /**
     * Picks one of three panels: the login prompt when signed out, the cart while loading or when
     * items exist, and the empty panel when a fetched cart has zero items.
     */
    @Override
    public void initData(boolean isMore) {
        if (!SharedPreferencesUtil.getIsLogin()) { // 未登录
            // When signed out, this empties any list kept from an earlier fetch, and clear() also
            // resets the total to "0.00".
            if (adapter != null) {
                adapter.clear();
            }

            linearLayoutCart.setVisibility(View.GONE);
            linearLayoutLogin.setVisibility(View.VISIBLE);
            linearLayoutEmpty.setVisibility(View.GONE);
        } else {
            swipeRefreshLayout.setRefreshing(true);

            linearLayoutCart.setVisibility(View.VISIBLE);
            linearLayoutLogin.setVisibility(View.GONE);
            linearLayoutEmpty.setVisibility(View.GONE);

            // On a response, the cart is stored, the existing adapter is reused if there is one,
            // and the total is recomputed before the panel choice is made.
            RetrofitClient.getInstance().GetCartList(context, new OnHttpResultListener<GetCartListBean>() {
                @Override
                public void onResponse(GetCartListBean cartListBean) {
                    swipeRefreshLayout.setRefreshing(false);

                    getCartListBean = cartListBean;
                    List<GetCartListBean.ItemsBean> itemsBeanList = getCartListBean.getItems();
                    if (adapter == null) {
                        adapter = new MyAdapter(itemsBeanList);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.setItemsBean(itemsBeanList);
                    }
                    calculateTotalPrice();

                    // This runs after calculateTotalPrice, so an empty cart already shows "0.00"
                    // when the empty panel replaces the cart panel.
                    if (adapter.getCount() == 0) {
                        linearLayoutCart.setVisibility(View.GONE);
                        linearLayoutLogin.setVisibility(View.GONE);
                        linearLayoutEmpty.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(ErrorResult errorResult, Throwable e) {
                    // Only the spinner stops on failure; the panels stay as set above, so the cart
                    // panel keeps showing whatever list it had before.
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Re-fetches each time the fragment becomes visible, so the cart reflects changes made
        // while it was hidden.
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


    /**
     * Receives the four clicks wired in CartFragment_ViewBinding; the login and checkout paths
     * both send a signed-out user to LoginActivity.
     */
    @OnClick({R.id.imageView_login, R.id.imageView_empty, R.id.linearLayout_check_all, R.id.textView_clearing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_login:
                LoginActivity.startActivity(context);
                break;
            // Returns to MainActivity and asks it, through MainIntent, to switch to the
            // radioButton_home tab.
            case R.id.imageView_empty: {
                MainIntent mainIntent = new MainIntent();
                mainIntent.setChangeToIndex(R.id.radioButton_home);
                goActivity(MainActivity.class, mainIntent);
                break;
            }
            case R.id.linearLayout_check_all:
                break;
            case R.id.textView_clearing:
                if (SharedPreferencesUtil.getIsLogin()) {
                    // Before a first cart response there is nothing to order; the tap is ignored.
                    if (getCartListBean == null) {
                        return;
                    }
                    // Checkout is refused when any checked item's count exceeds its stock, for
                    // example count 3 with stockCount 2. Unchecked items are skipped by this test.
                    for (GetCartListBean.ItemsBean itemsBean : getCartListBean.getItems()) {
                        if (itemsBean.isChecked()) {
                            if (itemsBean.getCount() > itemsBean.getStockCount()) {
                                Toast.makeText(context, "购买数量超过商品库存", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }

                    // Only the cart id is sent, not a list of checked items. On success, both the
                    // pre-order and the current cart response go to OrderPreviewActivity; a
                    // failure leaves the screen unchanged.
                    RetrofitClient.getInstance().CartProductPreOrder(context, getCartListBean.getId(), new OnHttpResultListener<ProductPreOrderBean>() {
                        @Override
                        public void onResponse(ProductPreOrderBean productPreOrderBean) {
                            goActivity(OrderPreviewActivity.class, productPreOrderBean, getCartListBean);
                        }

                        @Override
                        public void onFailure(ErrorResult errorResult, Throwable e) {

                        }
                    });
                } else {
                    LoginActivity.startActivity(context);
                }
                break;
        }
    }

    /**
     * Requires a non-null adapter; it is called only after initData has created one, or from
     * inside MyAdapter. A null or empty list shows "0.00", while a non-empty list with nothing
     * checked shows String.valueOf(0.0), which is "0.0".
     */
    private void calculateTotalPrice() {
        List<GetCartListBean.ItemsBean> itemsBeanList = adapter.getItemsBean();
        if (itemsBeanList == null || itemsBeanList.isEmpty()) {
            textViewPriceAll.setText("0.00");
            return;
        }

        double totalPrice = 0;
        for (GetCartListBean.ItemsBean itemsBean : itemsBeanList) {
            if (itemsBean.isChecked()) {
                // Each checked item passes its price and count through PriceUtil.mul, and the
                // result is folded into the running total with PriceUtil.add.
                totalPrice = PriceUtil.add(PriceUtil.mul(itemsBean.getPrice(), itemsBean.getCount()), totalPrice);
            }
        }

        textViewPriceAll.setText(String.valueOf(totalPrice));
    }

    /**
     * A SwipeView reports here once it has closed, so it is no longer tracked as open.
     */
    @Override
    public void onClose(SwipeView swipeView) {
        unClosedSwipeViews.remove(swipeView);
    }

    @Override
    public void onOpen(SwipeView swipeView) {
        // A row that is not yet tracked is opening, so the tracked rows are closed first and the
        // new row is recorded afterwards.
        if (!unClosedSwipeViews.contains(swipeView)) {
            // 现关闭上一个没有关闭的
            closeAllSwipeView();
            // 再添加
            unClosedSwipeViews.add(swipeView);
        }
    }

    @Override
    public void onSwiping(SwipeView swipeView) {
        // Dragging an untracked row closes the open rows at once, without waiting for the drag to
        // finish.
        if (!unClosedSwipeViews.contains(swipeView)) {
            closeAllSwipeView();
        }
    }


    /**
     * Only calls close() on each entry; the list itself is changed in onClose, not here.
     */
    private void closeAllSwipeView() {
        for (SwipeView swipeView : unClosedSwipeViews) {
            swipeView.close();
        }
    }

    /**
     * Holds the cart item list by reference. Row listeners change the ItemsBean objects in it, and
     * calculateTotalPrice and the checkout loop then read those same objects.
     */
    public class MyAdapter extends BaseAdapter {
        private List<GetCartListBean.ItemsBean> itemsBean = null;

        public MyAdapter(List<GetCartListBean.ItemsBean> itemsBean) {
            this.itemsBean = itemsBean;
        }

        public List<GetCartListBean.ItemsBean> getItemsBean() {
            return itemsBean;
        }

        /**
         * Swaps in the list from a newer response and redraws; callers recompute the total
         * themselves.
         */
        public void setItemsBean(List<GetCartListBean.ItemsBean> itemsBean) {
            this.itemsBean = itemsBean;
            this.notifyDataSetChanged();
        }

        /**
         * Empties the current list in place, so the list must be non-null, then redraws and resets
         * the total.
         */
        public void clear() {
            itemsBean.clear();
            this.notifyDataSetChanged();

            calculateTotalPrice();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, and initData relies on this to show the empty
            // panel.
            return itemsBean == null ? 0 : itemsBean.size();
        }

        @Override
        public GetCartListBean.ItemsBean getItem(int position) {
            return itemsBean.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled: a row is inflated and bound only when the ListView supplies no
            // convertView; otherwise the ViewHolder stored in its tag is reused.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_cart_list, null);
                holder = new ViewHolder(convertView);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Binding on every call refreshes both the content and the listeners for whichever
            // item now sits at this position.
            holder.setData(itemsBean.get(position));

            return convertView;
        }

        /**
         * Its fields are filled by CartFragment$MyAdapter$ViewHolder_ViewBinding when the
         * constructor calls ButterKnife.bind.
         */
        class ViewHolder {
            @BindView(R.id.linearLayout_check)
            LinearLayout linearLayoutCheck;
            @BindView(R.id.imageView_check)
            ImageView imageViewCheck;
            @BindView(R.id.imageView)
            ImageView imageView;
            @BindView(R.id.textView_name)
            TextView textViewName;
            @BindView(R.id.textView_Standards_name)
            TextView textViewStandardsName;
            @BindView(R.id.textView_price)
            TextView textViewPrice;
            @BindView(R.id.textView_minus)
            TextView textViewMinus;
            @BindView(R.id.textView_count)
            TextView textViewCount;
            @BindView(R.id.textView_add)
            TextView textViewAdd;
            @BindView(R.id.swipe_delete)
            TextView textDelete;
            @BindView(R.id.swipeview)
            SwipeView swipeView;
            @BindView(R.id.item_layout)
            View layout;

            ViewHolder(View itemView) {
                ButterKnife.bind(this, itemView);
            }

            /**
             * New listeners are built on every bind, so a recycled row acts on the item it now
             * shows and not on one it showed earlier.
             */
            void setData(GetCartListBean.ItemsBean itemsBean) {
                if (itemsBean.isChecked()) {
                    imageViewCheck.setImageResource(R.drawable.ic_checked);
                } else {
                    // Resource 0 clears the image, leaving the box blank for an unchecked item.
                    imageViewCheck.setImageResource(0);
                }
                // The cover URL is a path that gets appended to ApiService.BASE_URL.
                Picasso.with(context).load(ApiService.BASE_URL + itemsBean.getCoverImageUrl()).into(imageView);
                textViewName.setText(itemsBean.getProductName());
                textViewStandardsName.setText(itemsBean.getProductStandardNames());
                textViewPrice.setText("¥" + itemsBean.getPrice());
                textViewCount.setText(String.valueOf(itemsBean.getCount()));

                // The red count marks the same over-stock condition that checkout rejects.
                if (itemsBean.getCount() > itemsBean.getStockCount()) {
                    textViewCount.setTextColor(getResources().getColor(R.color.red));
                } else {
                    textViewCount.setTextColor(getResources().getColor(R.color.text_black_deep));
                }

                textViewMinus.setOnClickListener(new OnMinusClickListener(itemsBean));
                textViewAdd.setOnClickListener(new OnAddClickListener(itemsBean));

                linearLayoutCheck.setOnClickListener(new OnCheckClickListener(itemsBean));

                swipeView.setOnSwipeStatusChangeListener(CartFragment.this);

                textDelete.setOnClickListener(new OnDeleteClickListener(itemsBean));

                layout.setOnClickListener(new OnLayoutClickListener(itemsBean));

                // A long press is a second way to reveal the delete action besides swiping.
                layout.setOnLongClickListener(new OnLauoutLongClickListener(swipeView));
            }
        }

        /**
         * Toggles selection on the server first; the local flag, the list and the total change
         * only on success, so a failed call leaves the row as it was.
         */
        private class OnCheckClickListener implements View.OnClickListener {
            private GetCartListBean.ItemsBean itemsBean = null;

            public OnCheckClickListener(GetCartListBean.ItemsBean itemsBean) {
                this.itemsBean = itemsBean;
            }

            @Override
            public void onClick(View v) {
                if (itemsBean.isChecked()) { // 要取消选择
                    RetrofitClient.getInstance().UncheckCartCount(context, itemsBean.getId(), new OnHttpResultListener<NoBodyEntity>() {
                        @Override
                        public void onResponse(NoBodyEntity noBodyEntity) {
                            itemsBean.setChecked(false);
                            adapter.notifyDataSetChanged();

                            calculateTotalPrice();
                        }

                        @Override
                        public void onFailure(ErrorResult errorResult, Throwable e) {

                        }
                    });
                } else { // 要选择
                    RetrofitClient.getInstance().CheckCartCount(context, itemsBean.getId(), new OnHttpResultListener<NoBodyEntity>() {
                        @Override
                        public void onResponse(NoBodyEntity noBodyEntity) {
                            itemsBean.setChecked(true);
                            adapter.notifyDataSetChanged();

                            calculateTotalPrice();
                        }

                        @Override
                        public void onFailure(ErrorResult errorResult, Throwable e) {

                        }
                    });
                }
            }
        }

        private class OnMinusClickListener implements View.OnClickListener {
            private GetCartListBean.ItemsBean itemsBean = null;

            public OnMinusClickListener(GetCartListBean.ItemsBean itemsBean) {
                this.itemsBean = itemsBean;
            }

            @Override
            public void onClick(View v) {
                // This button never takes a quantity below 1; to remove an item, the swipe delete
                // is used instead.
                if (itemsBean.getCount() <= 1) {
                    return;
                }

                RetrofitClient.getInstance().MinusCartCount(context, itemsBean.getId(), new OnHttpResultListener<NoBodyEntity>() {
                    @Override
                    public void onResponse(NoBodyEntity noBodyEntity) {
                        itemsBean.minus();
                        adapter.notifyDataSetChanged();

                        calculateTotalPrice();
                    }

                    @Override
                    public void onFailure(ErrorResult errorResult, Throwable e) {

                    }
                });
            }
        }

        /**
         * No upper limit is checked here; a count above stock only turns red and blocks checkout.
         */
        private class OnAddClickListener implements View.OnClickListener {
            private GetCartListBean.ItemsBean itemsBean = null;

            public OnAddClickListener(GetCartListBean.ItemsBean itemsBean) {
                this.itemsBean = itemsBean;
            }

            @Override
            public void onClick(View v) {
                RetrofitClient.getInstance().AddCartCount(context, itemsBean.getId(), new OnHttpResultListener<NoBodyEntity>() {
                    @Override
                    public void onResponse(NoBodyEntity noBodyEntity) {
                        itemsBean.add();
                        adapter.notifyDataSetChanged();

                        calculateTotalPrice();
                    }

                    @Override
                    public void onFailure(ErrorResult errorResult, Throwable e) {

                    }
                });
            }
        }

        private class OnDeleteClickListener implements View.OnClickListener {
            private GetCartListBean.ItemsBean itemsBean = null;

            public OnDeleteClickListener(GetCartListBean.ItemsBean itemsBean) {
                this.itemsBean = itemsBean;
            }

            @Override
            public void onClick(View v) {
                RetrofitClient.getInstance().DeleteCartCount(context, itemsBean.getId(), new OnHttpResultListener<NoBodyEntity>() {
                    @Override
                    public void onResponse(NoBodyEntity noBodyEntity) {
                        // Removes the item from the adapter's list, which came from the stored
                        // cart response, so both the total and the checkout loop stop seeing it.
                        adapter.getItemsBean().remove(itemsBean);
                        adapter.notifyDataSetChanged();

                        calculateTotalPrice();
                    }

                    @Override
                    public void onFailure(ErrorResult errorResult, Throwable e) {

                    }
                });
            }
        }

        /**
         * Opens the product page, copying only the product id into a new GoodsListBean.
         */
        private class OnLayoutClickListener implements View.OnClickListener {
            private GetCartListBean.ItemsBean itemsBean = null;

            public OnLayoutClickListener(GetCartListBean.ItemsBean itemsBean) {
                this.itemsBean = itemsBean;
            }

            @Override
            public void onClick(View v) {
                GoodsListBean goodsListBean = new GoodsListBean();
                goodsListBean.setId(itemsBean.getProductId());
                goActivity(GoodsDetailActivity.class, goodsListBean);
            }
        }

        private class OnLauoutLongClickListener implements View.OnLongClickListener {
            private SwipeView swipeView = null;

            public OnLauoutLongClickListener(SwipeView swipeView) {
                this.swipeView = swipeView;
            }

            /**
             * Returning true consumes the long press, so the row's click, which opens the product
             * page, does not also fire.
             */
            @Override
            public boolean onLongClick(View v) {
                swipeView.open();
                return true;
            }
        }
    }
}
